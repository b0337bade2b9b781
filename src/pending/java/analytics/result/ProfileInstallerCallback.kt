/*
 * Acts both as a typed value reader and as a logger for profile-installer results, with kind
 * choosing the value that getConfigValue returns. The companion holds one shared instance per
 * kind, plus a helper that builds NavBackStackEntry objects with random ids.
 */
package analytics.result

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle.State
import app.analytics2.ByteChannelHolder
import app.analytics2.EmptyMap
import app.navigation.args.BirthdayNotificationHelper
import app.navigation.args.DownloadRequest
import androidx.navigation.NavBackStackEntry
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import installer.ProfileInstallListener
import java.util.UUID
import tagmanager.NavigationContext

class ProfileInstallerCallback(@JvmField val kind: Int) : ByteChannelHolder, ProfileInstallListener {

    /**
     * kind picks both the source and the return type. Kind 3 gives a nullable String and 4 a Long.
     * Kinds 5, 6 and any other value give an Int narrowed from a Long, which keeps only the low 32
     * bits, so 4294967297 becomes 1.
     */
    override fun getConfigValue(): Any? = when (kind) {
        3 -> {
            EmptyMap.items
            g7_2.F.get()
            i7_2.l.b() as String?
        }
        4 -> {
            EmptyMap.items
            g7_2.F.get()
            i7_2.v0.b() as Long
        }
        5 -> {
            EmptyMap.items
            g7_2.F.get()
            (i7_2.s.b() as Long).toInt()
        }
        6 -> {
            EmptyMap.items
            g7_2.F.get()
            (i7_2.B.b() as Long).toInt()
        }
        else -> {
            EmptyMap.items
            g7_2.F.get()
            (i7_2.n0.b() as Long).toInt()
        }
    }

    override fun onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(resultCode: Int, data: Any?) {
        // Code 9 and any unlisted code map to an empty name, which is still logged at debug level.
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data passed as the throwable. Here data
        // must be a Throwable or null, or the cast throws.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
    }

    companion object {
        @JvmField
        val STRING_FLAG = ProfileInstallerCallback(3)
        @JvmField
        val LONG_FLAG = ProfileInstallerCallback(4)
        @JvmField
        val INT_FLAG_A = ProfileInstallerCallback(5)
        @JvmField
        val INT_FLAG_B = ProfileInstallerCallback(6)
        /**
         * Kind 7 has no branch of its own, so INT_FLAG_C reads through the else case.
         */
        @JvmField
        val INT_FLAG_C = ProfileInstallerCallback(7)

        @JvmStatic
        fun createNavBackStackEntry(
            context: NavigationContext?,
            destination: DownloadRequest,
            args: Bundle?,
            hostLifecycleState: State,
            viewModelStoreProvider: BirthdayNotificationHelper?
        ): NavBackStackEntry {
            // A random UUID gives each built entry its own id, so two entries for the same
            // destination and args stay distinct.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(
                context,
                destination,
                args,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null
            )
        }
    }
}
