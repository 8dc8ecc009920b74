package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.services.consult.bean.ConsultOrderList;

public interface UnfinishView {
    void showOrders(ConsultOrderList data);

    void showError(String errMsg);

    void onLoadFailed();

    void loadFirstPage();
}
