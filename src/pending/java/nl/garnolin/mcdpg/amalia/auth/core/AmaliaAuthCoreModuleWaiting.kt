// AmaliaAuthCoreModule: a first-commit line moved aside unchanged.
package nl.garnolin.mcdpg.amalia.auth.core

// The default auth provider: needs AuthProvider.authorize to answer AuthDecision? (the gate's and the
// request handler's `when` over the answer name only Allowed and NotAllowed, so a null answer does not
// compile there; { AuthDecision.NotAllowed } stands here now).
    val authProvider: AuthProvider = AuthProvider { null }
