package com.landatro.doctormrb.ui.main.patient.inhospital;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of in-hospital (or favourite) patients: the rows, the row count and the page count.
 */
public class JhMessage {
    private List<PatientInfo> list;
    private String total;
    private String pages;

    public List<PatientInfo> getList() {
        return list == null ? new ArrayList<PatientInfo>() : list;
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
