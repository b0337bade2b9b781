package app.auth

/**
 * The sign-in SDK's OIDC configuration, as its setup builds it from the client's settings: the
 * login host, the client id and the app version.
 */
class ParallelCollector(
    val baseUrl: String,
    val clientId: String,
    val appVersion: String,
)
