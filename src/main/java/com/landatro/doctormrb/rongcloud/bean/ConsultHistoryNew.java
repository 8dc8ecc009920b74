package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as HistoryNetReV but second is an int. The response is read by field (Gson), so the
 * list comes under the singular key rongcloudMessageHistoryVo; only the accessors use the plural.
 */
public class ConsultHistoryNew implements Serializable {

    private List<HistoryMessage> rongcloudMessageHistoryVo ;

    private int second;
//-----------------------get------------------------
    public List<HistoryMessage> getRongcloudMessageHistoryVos() {
        return rongcloudMessageHistoryVo;
    }
    public int getSecond() {
        return second;
    }

    //-----------------------set------------------------

    public void setRongcloudMessageHistoryVos(List<HistoryMessage> rongcloudMessageHistoryVo) {
        this.rongcloudMessageHistoryVo = rongcloudMessageHistoryVo;
    }
    public void setSecond(int second) {
        this.second = second;
    }

}
