package com.landatro.doctormrb.services.netrevisit.history;

import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

import java.util.List;

/**
 * Results of the re-visit history query.
 */
public interface HistoryView {

    void showConsultList(List<ListFurthConsult> list);

    /**
     * Receives the server text of an SSO error.
     */
    void showMessage(String msg);
}
