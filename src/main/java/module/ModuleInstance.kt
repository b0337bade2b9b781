package module

/**
 * Held nowhere in the first commit; written from its one maker (app.config3's
 * PlatformInstanceFactory, the sign-in SDK object's lazy holder, whose value is never read).
 */
class ModuleInstance
