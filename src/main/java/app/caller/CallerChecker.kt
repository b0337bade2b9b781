package app.caller

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * What the audio player service needs to decide whether a package may connect to its media
 * session: the package manager, the callers already checked (package name to the uid checked and
 * whether it was known), the allowed callers with their signing certificates, and the platform's
 * own signature.
 */
class CallerChecker(
    val context: Context,
    val certificateWhitelist: Map<String, KnownCallerInfo> = emptyMap(),
) {
    val packageManager: PackageManager = context.packageManager

    val callerChecked: MutableMap<String, Pair<Int, Boolean>> = mutableMapOf()

    /**
     * The signature hash of the platform ("android" package): a caller signed with it is the
     * system. Reading it fails when the platform's package can't be read.
     */
    val platformSignature: String by lazy {
        @Suppress("DEPRECATION")
        val signatures = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES).signatures
        signatures?.singleOrNull()?.let { getSignatureHash(it.toByteArray()) }
            ?: throw IllegalStateException("Platform signature not found")
    }

    companion object {
        /** The SHA-256 hash of a signing certificate, as colon-separated hex bytes. */
        @JvmStatic
        fun getSignatureHash(certificate: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(certificate)
                .joinToString(":") { "%02x".format(it) }
    }
}
