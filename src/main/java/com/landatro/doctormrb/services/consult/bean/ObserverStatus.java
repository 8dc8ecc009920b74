package com.landatro.doctormrb.services.consult.bean;

/**
 * Data of getObservationStatus: how many of the doctor's orders are under observation, as text.
 */
public class ObserverStatus {
    private String count;

    public String getCount() {
        return count;
    }
}
