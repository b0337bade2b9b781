package auth3

/**
 * The outcome of a login through one of the SDK's single sign-on dialogs (PipOidcClient's single
 * sign-on dialog callback, SsoBackoffSuspend, the SSO dialogs' PipOidcClient.emitResult): the
 * session, a failure, or an `SsoLoginResult` such as SsoLoginCancelled. These stay untyped, as the
 * login's caller takes them (IdentitySessionManager's ResultCallback).
 */
typealias LoginResult = Any?
