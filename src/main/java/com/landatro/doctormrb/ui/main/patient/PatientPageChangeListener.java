/*
 * Reconfigures the patient screen when a ViewPager tab is selected, choosing the branch by the
 * tab's title text. Each branch writes the is_loading and is_patient_type preferences and sets
 * which header rows are visible. When that tab's refresh flag on the fragment is set, it also
 * resets the flipper to child 0 and attaches the presenter. It then either shows an access hint or
 * requests data, depending on loginDto's user type and bind status. This listener never clears
 * those flags, so a set flag reloads on each selection, and a title matching none of the four
 * branches changes nothing.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.landatro.doctormrb.ui.main.patient.attracthospital.CommAttractLayout;
import com.landatro.doctormrb.ui.main.patient.collecthospital.CommCollectLayout;
import com.landatro.doctormrb.ui.main.patient.inhospital.CommunLayout;
import com.landatro.doctormrb.ui.main.patient.outhospital.CommunoutHosLayout;
import com.zhuxing.baseframe.utils.PreferenceHelper;

class PatientPageChangeListener implements ViewPager.OnPageChangeListener {
    final PatientFragment fragment;

    PatientPageChangeListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The flipper at the selected position must hold the layout type each branch casts to, or
        // a ClassCastException follows.
        ViewFlipper currentFlipper = fragment.getFlipperAt(position);
        if (fragment.tabTitles.get(position).equals("在院")) {
            // Only this tab sets is_loading to "1"; the others set it to an empty string.
            // is_patient_type runs "1" to "4" across the four branches in order.
            PreferenceHelper.getInstance().put("is_loading", "1");
            PreferenceHelper.getInstance().put("is_patient_type", "1");
            // The ward-code row shows for EMR-bound users or any type 2 user. Both getters must
            // return non-null, since equals is called on their results.
            if (fragment.loginDto.getBindEmrStatus().equals("1") ||fragment.loginDto.getUserType().equals("2")) {
                fragment.reWardCode.setVisibility(View.VISIBLE);
            } else {
                fragment.reWardCode.setVisibility(View.GONE);
            }
            fragment.tvSearch.setText("搜索患者姓名、ID或住院号");
            fragment.llInhospital.setVisibility(View.VISIBLE);
            fragment.relayWard.setVisibility(View.INVISIBLE);
            fragment.llSift.setVisibility(View.GONE);
            CommunLayout communLayout = (CommunLayout) currentFlipper.getCurrentView();
            communLayout.initView();
            // Only isFragEmrPage starts a refresh of the in-hospital list and reloads the
            // department list.
            if (fragment.isFragEmrPage) {
                fragment.getFlipperAt(position);
                communLayout.startRefresh();
                fragment.loadDeptList();
            }
            // Runs whether or not isFragEmrPage is set, so a false canRefresh refreshes
            // inHospitalLayout even when no load was started above.
            if (!fragment.canRefresh) {
                fragment.inHospitalLayout.refreshData();
            }


        } else if (fragment.tabTitles.get(position).equals("离院")) {
            PreferenceHelper.getInstance().put("is_loading", "");
            fragment.tvSearch.setText("搜索患者ID或诊断");
            // When needRefreshFollow is set, currentOutHosLayout is assigned twice: first the view
            // shown now, then child 0 after the flip.
            fragment.currentOutHosLayout = (CommunoutHosLayout) currentFlipper.getCurrentView();
            fragment.currentOutHosLayout.initView();
            PreferenceHelper.getInstance().put("is_patient_type", "2");
            if (fragment.needRefreshFollow) {
                currentFlipper.setDisplayedChild(0);
                fragment.currentOutHosLayout = (CommunoutHosLayout) currentFlipper.getCurrentView();
                fragment.currentOutHosLayout.setPresenterPatient(fragment.presenter);
                fragment.outHospitalLayout = (CommunoutHosLayout) fragment.getCurrentChildView(0);
                // Type 1 users depend on HIS binding. Unbound shows hint 1 with the filter row
                // hidden, and bound shows the row and requests page 0 with three empty filter
                // values. Other status values change nothing.
                if (fragment.loginDto.getUserType().equals("1")) {
                    if (fragment.loginDto.getBindHisStatus().equals("0")) {
                        //未绑定

                        fragment.llSift.setVisibility(View.GONE);
                        fragment.outHospitalLayout.showAccessHint("1");
                    } else if (fragment.loginDto.getBindHisStatus().equals("1")) {
                        fragment.llSift.setVisibility(View.VISIBLE);
                        ((PatientPresenter) fragment.presenter).getOutHospitalPatients("0", fragment.buildOutHospitalParams("", "", ""));
                    }
                } else if (fragment.loginDto.getUserType().equals("2")) {
                    // Type 2 users load no discharged patients here and get hint 2 instead.
                    fragment.llSift.setVisibility(View.GONE);
                    fragment.outHospitalLayout.showAccessHint("2");
                }
            }
            fragment.llInhospital.setVisibility(View.VISIBLE);
            fragment.reWardCode.setVisibility(View.GONE);
            // When needRefreshFollow is set, the filter row keeps whatever the branch above chose,
            // so an unbound or type 2 user does not see it.
            if (!fragment.needRefreshFollow) {
                fragment.llSift.setVisibility(View.VISIBLE);
            }

            fragment.relayWard.setVisibility(View.INVISIBLE);

        } else if (fragment.tabTitles.get(position).equals("收藏")) {
            PreferenceHelper.getInstance().put("is_loading", "");
            PreferenceHelper.getInstance().put("is_patient_type", "3");
            // The collect tab is gated by needRefreshInPatient, not by a flag of its own.
            if (fragment.needRefreshInPatient) {
                currentFlipper.setDisplayedChild(0);
                CommCollectLayout collectLayout = (CommCollectLayout) currentFlipper.getCurrentView();
                collectLayout.setPresenterPatient(fragment.presenter);

                fragment.collectLayout = (CommCollectLayout) fragment.getCurrentChildView(0);
                fragment.collectLayout.initView();
                // Type 1 users need EMR binding to fetch page 0 of collected patients, while type
                // 2 users fetch without any binding check.
                if (fragment.loginDto.getUserType().equals("1")) {
                    if (fragment.loginDto.getBindEmrStatus().equals("0")) {
                        fragment.collectLayout.showUnboundHint();
                    } else if (fragment.loginDto.getBindEmrStatus().equals("1")) {
                        ((PatientPresenter) fragment.presenter).getCollectPatients("0", fragment.buildPatientListParams());
                    }
                } else if (fragment.loginDto.getUserType().equals("2")) {
                    ((PatientPresenter) fragment.presenter).getCollectPatients("0", fragment.buildPatientListParams());
                }
            }
            // The collect and attention tabs hide all three header rows and the ward panel
            // whatever their flag holds.
            fragment.llInhospital.setVisibility(View.GONE);
            fragment.reWardCode.setVisibility(View.GONE);
            fragment.llSift.setVisibility(View.GONE);
            fragment.relayWard.setVisibility(View.INVISIBLE);
        } else if (fragment.tabTitles.get(position).equals("关注")) {
            PreferenceHelper.getInstance().put("is_loading", "");
            PreferenceHelper.getInstance().put("is_patient_type", "4");
            // Here initView runs before the presenter is attached, the reverse of the collect
            // branch.
            if (fragment.needRefreshAttention) {
                currentFlipper.setDisplayedChild(0);
                CommAttractLayout attractLayout = (CommAttractLayout) currentFlipper.getCurrentView();
                attractLayout.initView();
                attractLayout.setPresenterPatient(fragment.presenter);

                fragment.attentionLayout = (CommAttractLayout) fragment.getCurrentChildView(0);
                // Type 1 users with HIS binding request attention groups. Unbound type 1 users get
                // hint 1, and type 2 users get hint 2 with no request.
                if (fragment.loginDto.getUserType().equals("1")) {
                    if (fragment.loginDto.getBindHisStatus().equals("0")) {
                        //未绑定

                        fragment.attentionLayout.showAccessHint("1");
                    } else if (fragment.loginDto.getBindHisStatus().equals("1")) {
                        ((PatientPresenter) fragment.presenter).getAttentionGroups(fragment.buildGroupParams());
                    }
                } else if (fragment.loginDto.getUserType().equals("2")) {
                    fragment.attentionLayout.showAccessHint("2");
                }
            }

            fragment.llInhospital.setVisibility(View.GONE);
            fragment.reWardCode.setVisibility(View.GONE);
            fragment.llSift.setVisibility(View.GONE);
            fragment.relayWard.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
