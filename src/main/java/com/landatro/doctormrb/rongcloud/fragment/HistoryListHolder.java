/*
 * Extends JsonResponseConverter for a BaseModel holding a list of HistoryMessage and only keeps
 * the ConversationFragment passed in at construction.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.HistoryMessage;

import java.util.List;

class HistoryListHolder extends JsonResponseConverter<BaseModel<List<HistoryMessage>>> {

    final ConversationFragment fragment;

    HistoryListHolder(ConversationFragment fragment) {
        this.fragment = fragment;
    }
}
