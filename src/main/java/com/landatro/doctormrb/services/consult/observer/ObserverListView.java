/*
 * Receives one page of orders for display from either presenter subscriber.
 */
package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

public interface ObserverListView {
    void showOrders(PageInfoOfOrderViewVo userSchedules);
}
