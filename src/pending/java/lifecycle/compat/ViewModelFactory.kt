package lifecycle.compat

import androidx.lifecycle.t0_2
import androidx.lifecycle.w0_2

import kotlin.reflect.KClass
import resolver.AbstractResolver
import store.StoreOwner

// Supplies a t0_2 built from the store owner; every other type is resolved by the parent.
class ViewModelFactory(
		val store: StoreOwner
) : AbstractResolver(2, ArrayList()) {

	@Suppress("UNCHECKED_CAST")
	override operator fun <T : Any> get(key: KClass<T>): T = when (key) {
		// get and find both build t0_2 from the store through w0_2.a; keep the two branches in
		// step.
		t0_2::class -> w0_2.a(store) as T
		else -> super.get(key)
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T : Any> find(key: KClass<T>): T? = when (key) {
		t0_2::class -> w0_2.a(store) as T
		else -> super.find(key)
	}

}
