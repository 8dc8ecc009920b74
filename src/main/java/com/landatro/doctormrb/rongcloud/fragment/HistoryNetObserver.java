/*
 * Fixes JsonResponseConverter to BaseModel<HistoryNetReV> for the net-revisit history request.
 * ConversationFragment.loadHistoryByHospital constructs it, passing itself as the fragment.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.HistoryNetReV;

class HistoryNetObserver extends JsonResponseConverter<BaseModel<HistoryNetReV>> {
    final ConversationFragment fragment;

    HistoryNetObserver(ConversationFragment fragment) {
        this.fragment = fragment;
    }
}
