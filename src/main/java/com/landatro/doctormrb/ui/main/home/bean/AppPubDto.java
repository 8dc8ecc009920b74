/*
 * Holds one hospital service entry of the home grid as read-only strings plus a nested extra
 * block. With no setters, its fields are filled only by code that writes fields directly, such as
 * a reflection-based JSON parser.
 */
package com.landatro.doctormrb.ui.main.home.bean;

/**
 * A hospital service of the home grid (queryIndexPubServiceList).
 */
public class AppPubDto {
    private String serviceCode;
    private String serviceName;
    private String status;
    private String hospitalAccountType;
    private String targetPageType;
    private String targetUrl;
    /**
     * sort is a String, so comparing it as text puts "10" before "9".
     */
    private String sort;
    private String bannedIcon;
    /**
     * The message history id sits two levels down, under extra and then messages, and either level
     * can be null.
     */
    private Extra extra;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStatus() {
        return status;
    }

    public String getHospitalAccountType() {
        return hospitalAccountType;
    }

    public String getTargetPageType() {
        return targetPageType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getBannedIcon() {
        return bannedIcon;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private Messages messages;

        public Messages getMessages() {
            return messages;
        }
    }

    public static class Messages {
        private String messageHistoryId;

        public String getMessageHistoryId() {
            return messageHistoryId;
        }
    }
}
