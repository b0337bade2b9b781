package tracking

import auth2.TimeHolder

/** PipInitializer's name of what PipOidcClient.init hands the OIDC service after the token storage. */
typealias PipEventTracker = TimeHolder
