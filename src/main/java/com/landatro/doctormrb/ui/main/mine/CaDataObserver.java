/*
 * Response converter typed for a BaseModel wrapping CaDataContent; it keeps the MineModel passed
 * in and adds no behaviour of its own.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaDataContent;

class CaDataObserver extends JsonResponseConverter<BaseModel<CaDataContent>> {

  final MineModel presenter;

  CaDataObserver(MineModel presenter) {
    this.presenter = presenter;
  }
}
