package app.config3

import module.ModuleInstance

/**
 * Each invoke builds a new ModuleInstance, and nothing is cached.
 */
class PlatformInstanceFactory : () -> ModuleInstance {
    override fun invoke(): ModuleInstance = ModuleInstance()
}
