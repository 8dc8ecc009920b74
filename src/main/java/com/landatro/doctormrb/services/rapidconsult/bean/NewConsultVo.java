/*
 * Holds a consult bill id together with a waiting count. It is a plain Serializable bean, and
 * waitingCount is a primitive int, so it reads 0 until set.
 */
package com.landatro.doctormrb.services.rapidconsult.bean;

import java.io.Serializable;

public class NewConsultVo implements Serializable {
    private String consultBillId;
    private int waitingCount;

    public String getConsultBillId() {
        return consultBillId;
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setConsultBillId(String consultBillId) {
        this.consultBillId = consultBillId;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }
}
