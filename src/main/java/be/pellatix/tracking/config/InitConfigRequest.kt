package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Contains metadata about the device requesting its configuration.
 */
@Serializable
internal data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
)
