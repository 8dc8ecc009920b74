/*
 * Supplies a converter for BaseModel<Boolean> replies and stores the conversation activity. No
 * reply handling happens in this class.
 */
package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

// Empty subclass; it only fixes the type argument.
class NoopBooleanSubscriberB extends JsonResponseConverter<BaseModel<Boolean>> {

    final ConversationActivity activity;

    NoopBooleanSubscriberB(ConversationActivity activity) {
        super();
        this.activity = activity;
    }
}
