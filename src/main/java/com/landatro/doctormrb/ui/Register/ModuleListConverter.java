/*
 * Parses the static-page list reply into a BaseModel with a list payload through the shared JSON
 * converter, and keeps its owning RegisterModel.
 */
package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

import java.util.List;

class ModuleListConverter extends JsonResponseConverter<BaseModel<List<Object>>> {
    final RegisterModel model;

    ModuleListConverter(RegisterModel owner) {

        super();
        model = owner;
    }
}
