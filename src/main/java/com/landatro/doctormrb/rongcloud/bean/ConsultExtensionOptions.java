package com.landatro.doctormrb.rongcloud.bean;

/**
 * One button of the order header in the chat screen: what it opens, its title and count.
 */
public class ConsultExtensionOptions {
    public enum ExtentionType { IMAGE, QUESATION, EMR }

    private ExtentionType type;
    private String title;
    private String count;
    private String subType;

    public ExtentionType getType() { return type; }
    public void setType(ExtentionType type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }
}
