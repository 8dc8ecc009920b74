package com.landatro.mociredoctor.AppUpdateManager;

/**
 * Told when the user accepts an offered update.
 */
public interface UpdateListener {
    void onUpdate(AppVersion version);
}
