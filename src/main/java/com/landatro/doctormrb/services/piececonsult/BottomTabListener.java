/*
 * Maps bottom bar tabs to actions in PieceConsultActivity. Tabs 0 and 1 move the pager, and tab 2
 * opens the config center.
 */
package com.landatro.doctormrb.services.piececonsult;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

class BottomTabListener implements BottomNavigationBar.OnTabSelectedListener {
    final PieceConsultActivity activity;
    BottomTabListener(PieceConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // Tab 2 is not recorded. selectedTab keeps the last pager tab, so the activity's "RNBack"
        // event can select it again after the config center closes.
        if (position != 2)  activity.selectedTab = position;
        switch (position) {
            case 0:
                activity.viewPiece.setCurrentItem(position);
                break;
            case 1:
                activity.viewPiece.setCurrentItem(1);
                break;
            case 2:
                activity.openConfigCenter();
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
