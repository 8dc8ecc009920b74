/*
 * Runnable that registers the given provider with RongIM; the true argument asks RongIM to cache
 * the user info the provider returns.
 */
package com.landatro.doctormrb.services.consult;

import io.rong.imkit.RongIM;

final class UserInfoProviderSetter implements Runnable {

    final RongIM.UserInfoProvider provider;

    UserInfoProviderSetter(RongIM.UserInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        RongIM.setUserInfoProvider(provider, true);
    }
}
