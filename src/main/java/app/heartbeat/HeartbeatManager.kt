package app.heartbeat

import app.config3.PipOidcClient

/**
 * The name under which the app's sign-in state (IdentitySessionManager) calls the sign-in SDK's
 * object, PipOidcClient (app/config3): the members it calls (instance, getCurrentSession,
 * startInteractiveSession, getSessionToken, logoutAndForgetDevice) are PipOidcClient's.
 */
typealias HeartbeatManager = PipOidcClient
