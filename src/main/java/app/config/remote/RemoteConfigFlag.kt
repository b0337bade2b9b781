/*
 * Pairs a remote configuration key with an untyped, possibly null value.
 */
package app.config.remote

import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey

data class RemoteConfigFlag(val key: RemoteConfigFlagKey, val value: Any?)
