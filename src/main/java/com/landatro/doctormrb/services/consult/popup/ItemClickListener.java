/*
 * Handles a tap on a menu row by closing the popup first, then, if a listener is set, passing it
 * the row position boxed as an Integer.
 */
package com.landatro.doctormrb.services.consult.popup;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {


    final ConsultMoreMenu consultMoreMenu;

    ItemClickListener(ConsultMoreMenu consultMoreMenu) {
        this.consultMoreMenu = consultMoreMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        consultMoreMenu.dismiss();
        if (consultMoreMenu.getListener() != null) {
            consultMoreMenu.getListener().onItemSelected(position);
        }
    }
}
