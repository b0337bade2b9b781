package app.featureflags

import app.reflection.keyOf
import kotlin.reflect.KClass

/**
 * Used by its callers (app.debug's settings builders and
 * flags loader, which read the connection timeout under featureFlagKey(ConnectionTimeout::class)
 * where ValidateTimeoutCoroutine keeps it under keyOf()): the key a feature flag is stored under.
 */
fun featureFlagKey(type: KClass<*>): String = type.keyOf()
