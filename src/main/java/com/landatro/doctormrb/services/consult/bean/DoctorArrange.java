package com.landatro.doctormrb.services.consult.bean;

import java.util.List;

/**
 * Data of getSchedule: whether the doctor serves the module, the good-field flag and one page of
 * schedule slots.
 */
public class DoctorArrange {
    private boolean flag;
    private boolean excelField;
    private ScheduleConfigList scheduleConfigList;

    public boolean isFlag() {
        return flag;
    }

    public boolean isExcelField() {
        return excelField;
    }

    public ScheduleConfigList getScheduleConfigList() {
        return scheduleConfigList;
    }

    /** One page of slots; pages is the page count as text. */
    public static class ScheduleConfigList {
        private String pages;
        private List<DoctorAppointment> list;

        public String getPages() {
            return pages;
        }

        public List<DoctorAppointment> getList() {
            return list;
        }
    }
}
