package app.sso.results

import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/*
 * Used by MultipleSessionDialogHandler: what the multiple-session dialog hands to the login's
 * caller when its sheet ends without a picked session, in its Defaults or Preferences state
 * (JsVersionCheck) or its AlternateResult state (JwtHandler).
 */
object JsVersionCheck : SsoLoginResult()

object JwtHandler : SsoLoginResult()
