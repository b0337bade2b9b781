package app.install;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Declares no members of its own beyond the listener callbacks.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
