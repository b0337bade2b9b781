/*
 * Reports whether the device has an active network using Wi-Fi, cellular, Ethernet or Bluetooth
 * transport, returning false at the first missing piece.
 */
package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /**
     * Check Network
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, gives false instead of
        // an exception.
        val connectivityManager = context?.getSystemService(
            Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return networkCapabilities.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        }
    }
}
