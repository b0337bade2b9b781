package constants

/**
 * Hosts and push credentials of the environments, production first and test last. The values
 * here are placeholders: no real backend is reached; a run points the app at a local host
 * through the stored environment code instead.
 */
object EnvironmentConstants {
    val bfmApiHosts = listOf("api.example.invalid", "api-test.example.invalid")
    val apiHosts = listOf("push.example.invalid", "push-test.example.invalid")
    val apiKeys = listOf("PLACEHOLDER_PROD_API_KEY", "PLACEHOLDER_TEST_API_KEY")
    val basicAuthHeaders = listOf("PLACEHOLDER_PROD_AUTH_HEADER", "PLACEHOLDER_TEST_AUTH_HEADER")
}
