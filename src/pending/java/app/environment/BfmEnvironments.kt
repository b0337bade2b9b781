package app.environment

import app.environment2.Environment2
import app.environment2.PushEnvironment
import constants.EnvironmentConstants

/**
 * TEST and LOCAL take the last entry of each constants list and PRODUCTION the first, so a
 * single-entry list makes them share values.
 */
object BfmEnvironments {

    val LOCAL = Environment2(
        name = "Local",
        code = "ADHOC",
        host = "---",
        push = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.last(),
            apiKey = EnvironmentConstants.apiKeys.last(),
            authHeader = EnvironmentConstants.basicAuthHeaders.last(),
            primaryId = "PLACEHOLDER_TEST_PRIMARY_ID",
            secondaryId = "PLACEHOLDER_TEST_SECONDARY_ID"
        )
    )

    val TEST = Environment2(
        name = "Test",
        code = "TST",
        host = EnvironmentConstants.bfmApiHosts.last(),
        push = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.last(),
            apiKey = EnvironmentConstants.apiKeys.last(),
            authHeader = EnvironmentConstants.basicAuthHeaders.last(),
            primaryId = "PLACEHOLDER_TEST_PRIMARY_ID",
            secondaryId = "PLACEHOLDER_TEST_SECONDARY_ID"
        )
    )

    val PRODUCTION = Environment2(
        name = "Production",
        code = "PROD",
        host = EnvironmentConstants.bfmApiHosts.first(),
        push = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.first(),
            apiKey = EnvironmentConstants.apiKeys.first(),
            authHeader = EnvironmentConstants.basicAuthHeaders.first(),
            primaryId = "PLACEHOLDER_PROD_PRIMARY_ID",
            secondaryId = "PLACEHOLDER_PROD_SECONDARY_ID"
        )
    )
}
