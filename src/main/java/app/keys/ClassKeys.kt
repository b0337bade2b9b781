package app.keys

import app.reflection.keyOf
import kotlin.reflect.KClass

// The flag readers of app.achievements2 read a flag stored under its class's key, the key the
// developer menu keeps its flags under.
object ClassKeys {
    fun keyOf(type: KClass<*>): String = type.keyOf()
}
