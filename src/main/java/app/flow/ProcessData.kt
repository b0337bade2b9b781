/*
 * Serializable record pairing a process id with a uuid string.
 */
package app.flow

import kotlinx.serialization.Serializable

/**
 * Decoding requires both fields, since neither has a default.
 */
@Serializable
data class ProcessData(val pid: Int, val uuid: String)
