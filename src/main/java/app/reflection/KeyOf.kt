package app.reflection

import java.util.Locale
import kotlin.reflect.KClass

/**
 * Used by app.debug.ValidateTimeoutCoroutine: the key a setting class is stored under, its name in
 * upper case, as the app's settings readers (timeouts.TimeoutQuery) and the remote flags match it.
 */
fun KClass<*>.keyOf(): String = java.simpleName.uppercase(Locale.ROOT)
