/*
 * Bundles the environment and reader storages, a nullable preferences helper, device information
 * and two mode switches that the debug settings builders read as their extension receiver.
 */
package app.debug

import app.coroutine.tasks.ReaderStorage
import device.DeviceInformation
import app.environment2.EnvironmentStorage
import app.quarozo.QuaroZoHelper

class DebugSettingsDependencies(
    val environmentStorage: EnvironmentStorage,
    val preferences: QuaroZoHelper?,
    val readerStorage: ReaderStorage,
    val deviceInformation: DeviceInformation,
    val isAdvancedMode: Boolean,
    val isTestingEnabled: Boolean
)
