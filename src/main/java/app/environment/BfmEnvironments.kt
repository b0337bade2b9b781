/*
 * Defines the three fixed environments offered by the store. PRODUCTION takes the first entry of
 * each EnvironmentConstants host, key and header list, while TEST and LOCAL take the last. Each
 * list therefore needs at least one element, and a single-element list makes all three share that
 * value.
 */
package app.environment

import app.environment2.Environment
import app.environment2.PushEnvironment
import constants.EnvironmentConstants

object BfmEnvironments {

    /**
     * loadEnvironment uses LOCAL as the template for any unmatched stored code. Its bfmApiHost is
     * only a dash placeholder.
     */
    val LOCAL = Environment(
        name = "Local",
        code = "ADHOC",
        bfmApiHost = "---",
        pushEnvironment = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.last(),
            apiKey = EnvironmentConstants.apiKeys.last(),
            basicAuthHeader = EnvironmentConstants.basicAuthHeaders.last(),
            categoryGroupId = "PLACEHOLDER_TEST_PRIMARY_ID",
            channelId = "PLACEHOLDER_TEST_SECONDARY_ID"
        )
    )

    /**
     * TEST uses the same push settings as LOCAL and differs only in name, code and bfmApiHost.
     */
    val TEST = Environment(
        name = "Test",
        code = "TST",
        bfmApiHost = EnvironmentConstants.bfmApiHosts.last(),
        pushEnvironment = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.last(),
            apiKey = EnvironmentConstants.apiKeys.last(),
            basicAuthHeader = EnvironmentConstants.basicAuthHeaders.last(),
            categoryGroupId = "PLACEHOLDER_TEST_PRIMARY_ID",
            channelId = "PLACEHOLDER_TEST_SECONDARY_ID"
        )
    )

    val PRODUCTION = Environment(
        name = "Production",
        code = "PROD",
        bfmApiHost = EnvironmentConstants.bfmApiHosts.first(),
        pushEnvironment = PushEnvironment(
            apiHost = EnvironmentConstants.apiHosts.first(),
            apiKey = EnvironmentConstants.apiKeys.first(),
            basicAuthHeader = EnvironmentConstants.basicAuthHeaders.first(),
            categoryGroupId = "PLACEHOLDER_PROD_PRIMARY_ID",
            channelId = "PLACEHOLDER_PROD_SECONDARY_ID"
        )
    )
}
