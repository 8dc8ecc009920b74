package com.landatro.doctormrb.services.netrevisit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of re-visit orders, the data of the current waiting and finished lists.
 */
public class FurthConsultVot implements Serializable {
    private List<ListFurthConsult> list;
    private String pages;
    private String pageNum;
    private String total;

    public List<ListFurthConsult> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTotal() {
        return total;
    }
}
