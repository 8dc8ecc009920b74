/*
 * Holds the HistoryModel it was created with, so the network call in HistoryModel can pass it to
 * JsonResponseConverter for turning the reply body into a BaseModel holding a consult list.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

import java.util.List;

class HistoryCallback extends JsonResponseConverter<BaseModel<List<ListFurthConsult>>> {
    final HistoryModel model;
    HistoryCallback(HistoryModel model) {
        this.model = model;
    }
}
