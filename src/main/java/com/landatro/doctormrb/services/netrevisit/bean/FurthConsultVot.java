package com.landatro.doctormrb.services.netrevisit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Re-visit orders, the data of the current waiting and finished lists.
 */
public class FurthConsultVot implements Serializable {
    private List<ListFurthConsult> list;

    public List<ListFurthConsult> getList() {
        return list;
    }
}
