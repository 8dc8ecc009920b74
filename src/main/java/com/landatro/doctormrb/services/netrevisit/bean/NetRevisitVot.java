package com.landatro.doctormrb.services.netrevisit.bean;

/**
 * Values of the re-visit order fields.
 */
public class NetRevisitVot {
    /** remindFlag once the patient has been reminded to come. */
    public static final String REMINED = "1";
}
