/*
 * Display contract for the mine screen, with one method for each result it accepts: app version,
 * certificate data, certificate user data, plus hiding progress.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;

public interface MineView {
    void showAppVersion(AppVersion appVersion);
    void showCaData(CaDataContent caDataContent);
    void showMssidData(CaMssidData caMssidData);
    void hideProgress();
}
