/*
 * Callbacks through which the presenter's subscribers show loaded orders, a session error message
 * or a failed load.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

public interface UnfinishView {
    void showOrders(PageInfoOfOrderViewVo data);

    void showError(String errMsg);

    void onLoadFailed();

    void loadFirstPage();
}
