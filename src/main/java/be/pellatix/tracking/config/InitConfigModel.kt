package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Mapping of the JSON body returned to the app for items needed to set up the library.
 */
@Serializable
internal data class InitConfigModel(val initConfig: InitConfig)
