/*
 * Response converter typed for a BaseModel whose payload is a plain String; it keeps the MineModel
 * passed to its constructor.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class StringObserver extends JsonResponseConverter<BaseModel<String>> {

  final MineModel presenter;

  StringObserver(MineModel presenter) {
    this.presenter = presenter;
  }
}
