package app.flags

/**
 * Used by its callers (app.debug's general settings and
 * flags loader, which keep its switch under featureFlagKey(PerformanceRestrictions::class)): the
 * performance restrictions feature flag, a marker like the app's other flags.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PerformanceRestrictions
