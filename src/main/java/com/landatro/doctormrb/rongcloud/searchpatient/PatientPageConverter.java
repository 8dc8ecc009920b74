package com.landatro.doctormrb.rongcloud.searchpatient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.searchpatient.bean.PatVisitVo;

import java.util.List;

// Fixes the converter's type argument: one page of in-patients ({list: [...]}).
class PatientPageConverter extends JsonResponseConverter<BaseModel<PatientPageConverter.Page>> {
    static class Page {
        List<PatVisitVo> list;
    }
}
