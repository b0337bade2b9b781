package com.pellatix.temptationsdk.data.model

import android.app.Application
import android.webkit.URLUtil

import java.net.URL

/**
 * This class is used to pass parameters required for initialising the Temptations SDK
 */
internal class TemptationInitBundle(private val _context: Application?,
                                    private val _apiBaseUrl: String?,
                                    private val _appVersion: String? = null) {

    /**
     * An Application object is necessary to provide a context
     */
    val context: Application by lazy {
        // Throws NullPointerException on first access if no Application was given, so check
        // validateAllEssentialParams first.
        _context!!
    }

    /**
     * The API base URL
     */
    val apiBaseUrl: URL by lazy {
        // Built once, on first access; a null or malformed string makes the URL constructor throw
        // here.
        URL(_apiBaseUrl)
    }

    /**
     * String representing the app version
     */
    val appVersion: String by lazy {
        // Resolved once: an explicitly given version takes priority over the installed package's
        // versionName.
        retrieveAppVersion()
    }

    /**
     * Returns the given app version, or the version name of the installed package.
     */
    private fun retrieveAppVersion(): String = _appVersion
            ?: context.packageManager
                    .getPackageInfo(context.packageName, 0)
                    .versionName ?: UNINITIALISED_VALUE

    /**
     * Function to ensure that there is an initiated context and a valid URL string
     */
    fun validateAllEssentialParams(): Boolean =
            _context != null && _apiBaseUrl != null && URLUtil.isValidUrl(_apiBaseUrl)

    companion object {

        /**
         * Empty string marking an uninitialised value.
         */
        const val UNINITIALISED_VALUE = ""
    }
}
