/*
 * Single-method callback that delivers a target id and a result code, both as strings.
 */
package com.landatro.doctormrb.services.consult.listeners;

public interface ConsultResultCallback {

    public void onResult(String targetId, String resultCode);
}
