package sdk

import app.config3.PipOidcClient

/**
 * The name under which the SDK's login screen (auth/chrometabs/LoginLambda) calls the sign-in
 * SDK's object, PipOidcClient: its reportError and createWebView are PipOidcClient's.
 */
typealias LoginFlow = PipOidcClient
