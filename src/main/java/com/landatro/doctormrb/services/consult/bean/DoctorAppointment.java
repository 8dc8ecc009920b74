package com.landatro.doctormrb.services.consult.bean;

/**
 * One schedule slot. Times are "yyyy-MM-dd HH:mm:ss"; status "1" open, "2" stopped; type "1"
 * ongoing, "2" not started, "3" ended. The counts are text because they go to setText.
 */
public class DoctorAppointment {
    private String scheduleConfigId;
    private String scheduleTime;
    private String startTime;
    private String endTime;
    private String status;
    private String type;
    private String sourceCount;
    private String reserveCount;

    public String getScheduleConfigId() {
        return scheduleConfigId;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getSourceCount() {
        return sourceCount;
    }

    public String getReserveCount() {
        return reserveCount;
    }
}
