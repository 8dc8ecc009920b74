package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaMssidData;

/**
 * Fixes the response type to BaseModel<CaMssidData>.
 */
class CaMssidObserver extends JsonResponseConverter<BaseModel<CaMssidData>> {
}
