/*
 * Answers whether the device currently has a network connection, using one of two
 * ConnectivityManager checks chosen by variant. Variant 0 uses the NetworkInfo API, which also
 * counts a connection still being set up. Any other value inspects the capabilities of the active
 * network instead.
 */
package net.ixrino;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class ConnectivityChecker implements NetworkMonitor {
    public final int variant;
    public final ConnectivityManager connectivityManager;

    public ConnectivityChecker(ConnectivityManager connectivityManager, int i) {
        this.variant = i;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isConnected() {
        switch (this.variant) {
            case 0:
                NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
                // A null info means there is no active default network, and that is reported as
                // not connected.
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            default:
                ConnectivityManager connectivityManager = this.connectivityManager;
                // getNetworkCapabilities gives null when there is no active network, which yields
                // false.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // 12 is the internet capability
                return networkCapabilities != null && networkCapabilities.hasCapability(12);
        }
    }
}
