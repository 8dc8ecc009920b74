// Stand-in for RongCloud IMLib's ReadReceiptInfo: whether a read receipt was asked for and sent.
package io.rong.imlib.model;

public class ReadReceiptInfo {
    private boolean isReadReceiptMessage;
    private boolean hasRespond;

    public boolean isReadReceiptMessage() {
        return isReadReceiptMessage;
    }

    public void setIsReadReceiptMessage(boolean value) {
        isReadReceiptMessage = value;
    }

    public boolean hasRespond() {
        return hasRespond;
    }

    public void setHasRespond(boolean value) {
        hasRespond = value;
    }
}
