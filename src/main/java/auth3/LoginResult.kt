package auth3

/**
 * Held nowhere in the first commit; written from its callers (PipOidcClient's single sign-on
 * dialog callback, SsoBackoffSuspend, the SSO dialogs' PipOidcClient.emitResult): the outcome of a
 * login through one of the SDK's single sign-on dialogs: the session, a failure, or an
 * `SsoLoginResult` such as SsoLoginCancelled. The build keeps these untyped, as the login's caller
 * takes them (IdentitySessionManager's ResultCallback).
 */
typealias LoginResult = Any?
