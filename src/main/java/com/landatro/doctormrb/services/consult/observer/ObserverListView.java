package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.services.consult.bean.ConsultOrderList;

/**
 * Presenter callback. It receives the data of a response that passed isDataRight.
 */
public interface ObserverListView {
    void showOrders(ConsultOrderList userSchedules);
}
