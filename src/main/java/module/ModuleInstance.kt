package module

/**
 * The sign-in SDK object's instance, as app.config3's PlatformInstanceFactory (its lazy holder,
 * whose value is never read) makes it.
 */
class ModuleInstance
