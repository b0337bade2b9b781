package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable

/** The outcome of one of the SDK's single-sign-on logins, which its dialogs hand to the login's caller. */
abstract class SsoLoginResult : Serializable
