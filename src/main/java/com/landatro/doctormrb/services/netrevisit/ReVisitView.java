/*
 * Callbacks the network revisit observers use: list data, operation success, and errMsg text for
 * SSO, ticket or login errors.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

public interface ReVisitView {

    void showConsultDetail(FurthConsultVot furthConsultVot);

    void showConsultList(ListFurthConsult consults);

    void showError(String errMsg);

    void onOperationSuccess();

}
