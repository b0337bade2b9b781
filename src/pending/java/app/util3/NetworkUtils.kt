package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics

object NetworkUtils {
    fun newBitmapWrapper(width: Int, height: Int, config: Int): c2.h_2 {
        val colorSpace = d2.d_2.e
        val bitmapConfig = c2.i_2.b(config)
        // Before API 26 the platform call gets no color space, and alpha is turned on by hand.
        val bitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c2.o_2.i(width, height, config, colorSpace)
            } else {
                Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig).apply { setHasAlpha(true) }
            }
        return c2.h_2(bitmap)
    }

    /**
     * Check Network
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, or no capabilities for it, means unavailable.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only these four transports count. This checks the link type, not whether the internet
        // can actually be reached.
        return networkCapabilities.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        }
    }
}
