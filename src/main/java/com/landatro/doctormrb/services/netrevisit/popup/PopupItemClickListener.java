/*
 * Closes the CancelPopup when a row is tapped, then hands the row index and its text to the
 * popup's listener.
 */
package com.landatro.doctormrb.services.netrevisit.popup;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener{
    final CancelPopup popup;
    final List items;

    PopupItemClickListener(CancelPopup popup, List items) {
        this.popup = popup;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closing first means popupWindow is already null when the listener runs, so a show call
        // made from the listener builds a fresh window.
        popup.dismiss();
        if (popup.getListener() != null) {
            popup.getListener().onItemSelected(position,(String) items.get(position));
        }
    }
}
