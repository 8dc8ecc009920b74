/*
 * Extends JsonResponseConverter typed for a BaseModel of ConsultHistoryNew and does nothing beyond
 * storing the ConversationFragment given to its constructor.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.ConsultHistoryNew;

class ConsultHistoryRequestHolder extends JsonResponseConverter<BaseModel<ConsultHistoryNew>> {
    final ConversationFragment fragment;

    ConsultHistoryRequestHolder(ConversationFragment fragment) {
        this.fragment = fragment;
    }
}
