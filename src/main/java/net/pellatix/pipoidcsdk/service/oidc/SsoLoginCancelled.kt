package net.pellatix.pipoidcsdk.service.oidc

/**
 * The multiple-session dialog (SsoMultipleSessionDialogActivity) was left without a one-click
 * login.
 */
object SsoLoginCancelled : SsoLoginResult() {
    private fun readResolve(): Any = SsoLoginCancelled
}
