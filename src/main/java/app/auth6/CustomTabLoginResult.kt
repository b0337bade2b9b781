package app.auth6

/**
 * Used by its callers (PipOidcClient.createLoginWebView and
 * handleCustomTabLoginResult, the login screen's ActivityCallback 9): the outcome of the SDK login
 * screen's login: a failure (a Throwable: the WebView's and the redirect's clients report theirs
 * through the same callback) or the session of a completed login.
 */
typealias CustomTabLoginResult = Any?
