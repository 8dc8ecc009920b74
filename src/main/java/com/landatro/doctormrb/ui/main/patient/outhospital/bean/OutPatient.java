package com.landatro.doctormrb.ui.main.patient.outhospital.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of out-hospital patients: the rows, the row count and the page count.
 */
public class OutPatient {
    private List<Content> content;
    private String total;
    private String pages;

    public List<Content> getContent() {
        return content == null ? new ArrayList<Content>() : content;
    }

    public String getTotal() {
        return total;
    }

    /** The number of pages; 0 when the server sent none. */
    public int getPages() {
        try {
            return Integer.parseInt(pages);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
