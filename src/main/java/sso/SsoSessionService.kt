package sso

import app.quarozo.QuaroZoHelper

/**
 * PipInitializer's name of the single sign-on session service that PipOidcClient.init builds from
 * the account settings and the app's package (kind 5).
 */
fun SsoSessionService(config: QuaroZoHelper, packageName: String) = QuaroZoHelper(config, packageName, 5)
