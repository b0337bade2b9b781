package app.args

import android.app.Activity
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty

/**
 * A required argument of an activity, read once from its intent's extras under [key], or under
 * the property's name when no key is given. A missing intent or extras, or a value of another
 * type, is an IllegalArgumentException.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> Activity.extrasProvider(key: String? = null): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, T>> =
    PropertyDelegateProvider { _, property ->
        val name = key ?: property.name
        val value by lazy {
            val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
            try {
                extras.get(name) as T?
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$name argument is required.")
            } ?: throw IllegalArgumentException("$name argument is required.")
        }
        ReadOnlyProperty { _, _ -> value }
    }
