/*
 * Holds a history-message reply: a list of HistoryMessage under rongcloudMessageHistoryVos and
 * second as a String, with plain accessors. HistoryNetObserver parses the net-revisit history
 * reply into this type for ConversationFragment.
 */
package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryNetReV implements Serializable {

    private ArrayList<HistoryMessage> rongcloudMessageHistoryVos ;

    private String second;


//-----------------------get------------------------
    public ArrayList<HistoryMessage> getRongcloudMessageHistoryVos() {
        return rongcloudMessageHistoryVos;
    }
    public String getSecond() {
        return second;
    }

    //-----------------------set------------------------

    public void setRongcloudMessageHistoryVos(ArrayList<HistoryMessage> rongcloudMessageHistoryVos) {
        this.rongcloudMessageHistoryVos = rongcloudMessageHistoryVos;
    }
    public void setSecond(String second) {
        this.second = second;
    }

}
