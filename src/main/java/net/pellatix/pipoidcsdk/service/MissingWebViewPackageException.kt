package net.pellatix.pipoidcsdk.service

import auth.AuthErrorCode

/**
 * Thrown when the WebView package required by the SDK is missing.
 */
class MissingWebViewPackageException(message: String?) : RuntimeException(message) {
    /**
     * Fixed for every instance: this exception always reports NOT_LOGGED_IN.
     */
    val errorCode = AuthErrorCode.NOT_LOGGED_IN
}
