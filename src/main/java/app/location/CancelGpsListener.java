/*
 * Negative-button handler for the GPS prompt; pressing it tells the given callback that no
 * location is available.
 */
package app.location;

import android.content.DialogInterface;

final class CancelGpsListener implements DialogInterface.OnClickListener {
    final LocationCallback callback;

    CancelGpsListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onLocationUnavailable();
    }
}
