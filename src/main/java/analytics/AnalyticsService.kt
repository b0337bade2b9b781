package analytics

/**
 * The sign-in SDK's analytics service, which PipOidcClient.init builds (kind 9) and hands to its
 * OIDC service. Nothing calls a member of it (OidcSuspendLambda only reads the SDK's field). Not the
 * backend API that app/coroutine/tasks/AppModule creates with Retrofit under the same name.
 */
class AnalyticsService(val kind: Int)

/** PipInitializer's name of the service that PipOidcClient.init builds (kind 9). */
fun AnalyticsServiceImpl() = AnalyticsService(9)
