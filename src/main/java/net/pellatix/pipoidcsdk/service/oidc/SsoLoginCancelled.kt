package net.pellatix.pipoidcsdk.service.oidc

/**
 * Held nowhere in the first commit; written from its caller (SsoMultipleSessionDialogActivity): the
 * multiple-session dialog was left without a one-click login.
 */
object SsoLoginCancelled : SsoLoginResult() {
    private fun readResolve(): Any = SsoLoginCancelled
}
