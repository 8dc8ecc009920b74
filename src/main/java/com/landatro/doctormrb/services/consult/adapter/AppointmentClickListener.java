/*
 * Passes a click on an appointment row to the adapter's item click listener, along with the
 * appointment bound to that row. While no listener is set, the click does nothing.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.services.consult.bean.DoctorAppointment;

//处理子列表项里控件的点击事件
class AppointmentClickListener implements View.OnClickListener {
    final DoctorAppointmentAdapter adapter;
    final DoctorAppointment appointment;

    AppointmentClickListener(DoctorAppointmentAdapter appointmentViewAdapter, DoctorAppointment doctorAppointment) {
        this.adapter = appointmentViewAdapter;
        this.appointment = doctorAppointment;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not when this object is made. A listener set after
        // rows were bound still receives their clicks.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(appointment);
        }
    }
}
