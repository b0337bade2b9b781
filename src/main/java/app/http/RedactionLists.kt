package app.http

/**
 * What HttpLoggingInterceptor keeps out of the log, all in lowercase: headers left out entirely,
 * headers whose value is masked, and JSON body keys whose quoted value is masked.
 */
internal object RedactionLists {
    fun excludedHeaders(): Set<String> = setOf("cookie", "set-cookie")

    fun redactedHeaders(): Set<String> = setOf("authorization", "proxy-authorization")

    fun redactedBodyKeys(): Set<String> =
        setOf("access_token", "refresh_token", "id_token", "password", "client_secret", "code")
}
