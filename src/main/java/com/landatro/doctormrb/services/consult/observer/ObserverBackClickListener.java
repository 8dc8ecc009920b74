/*
 * Forwards a click on the back view to ObserverListActivity.onViewClicked, while
 * DebouncingOnClickListener drops repeat clicks that arrive too quickly.
 */
package com.landatro.doctormrb.services.consult.observer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ObserverBackClickListener extends DebouncingOnClickListener {
    final ObserverListActivity_ViewBinding binding;
    final ObserverListActivity target;

    ObserverBackClickListener(ObserverListActivity_ViewBinding observerListActivity_ViewBinding, ObserverListActivity target) {
        this.binding = observerListActivity_ViewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked();
    }
}
