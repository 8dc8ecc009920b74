/*
 * Bundles the result of an order query: a page of consult orders, a head icon, a waiting count and
 * two boolean flags. Callers reach the rows through getConsultOrderList().getList() or check for
 * an empty page with isDataNull. The waiting count is a String here, unlike the int used in
 * NewConsultVo.
 */
package com.landatro.doctormrb.services.rapidconsult.bean;

import java.io.Serializable;

public class PhysicianOrderVo implements Serializable {
    /**
     * Null until set, so callers must check it before asking the page for rows.
     */
    private PageInfoOfOrderViewVo consultOrderList;
    private boolean excelField;
    private boolean flag;
    private String headIcon;
    private String waitingCount;

    public PageInfoOfOrderViewVo getConsultOrderList() {
        return consultOrderList;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getWaitingCount() {
        return waitingCount;
    }

    public boolean isExcelField() {
        return excelField;
    }

    public boolean isFlag() {
        return flag;
    }


    public void setConsultOrderList(PageInfoOfOrderViewVo consultOrderList) {
        this.consultOrderList = consultOrderList;
    }

    public void setExcelField(boolean excelField) {
        this.excelField = excelField;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setWaitingCount(String waitingCount) {
        this.waitingCount = waitingCount;
    }
}
