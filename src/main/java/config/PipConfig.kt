package config

import app.config3.PipOidcClient

/**
 * The name under which the SDK's App Startup initializer (PipInitializer) configures the sign-in
 * SDK's object, PipOidcClient: the fields it sets are those that PipOidcClient.init sets.
 */
typealias PipConfig = PipOidcClient
