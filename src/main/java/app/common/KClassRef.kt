package app.common

/** The audio SDK modules' name for a module's class in their dependency sets. */
typealias KClassRef = kotlin.reflect.KClass<*>
