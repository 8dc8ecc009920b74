package com.landatro.doctormrb.untils;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

import java.util.List;

/**
 * Reads the static page list answer.
 */
class PageConverter extends JsonResponseConverter<BaseModel<List<Object>>> {
}
