package app.install;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Declares no members of its own.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
}
