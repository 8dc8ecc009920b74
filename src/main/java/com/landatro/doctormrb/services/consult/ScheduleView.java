/*
 * View contract for schedule screens. Observers call showSchedule with fetched data, and
 * DoctorArrangeObserver calls showError with token-error messages.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.services.consult.bean.DoctorArrange;

public interface ScheduleView {

    void showSchedule(DoctorArrange doctorArrange);

    void showError(String message);
}
