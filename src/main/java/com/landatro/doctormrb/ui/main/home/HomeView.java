package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;

import java.util.List;

/**
 * Display callbacks for the home screen. Each show method takes one fetched result or message, and
 * showDefaultBanner shows the built-in banner when there are no ads.
 */
public interface HomeView {

    void showCaDataContent(CaDataContent caDataContent);

    void showCaMssidData(CaMssidData caMssidData);

    void showMessage(String message);

    void showNotice(String content, String notice);

    void showAppVersion(AppVersion version);

    void showNotes(List<AppNotesDto> notesDtos);

    void showToast(String str);

    void showDefaultBanner();

    void showAds(List<AppAdDto> list);

    void showPublications(List<AppPubDto> list);

    void showDoctorPer(DoctorPer doctorPer);
}
