/*
 * Lazily builds one store for this delegate from whichever Context reads it first, then returns
 * that cached instance on every later read. The build runs produceMigrations on the application
 * context, combines storage, the migrations, the serializer or a default, and the scope, and wraps
 * the result twice.
 */
package app.datastore

import android.content.Context
import analytics.b0_2
import analytics.e0_2
import analytics.f0_2
import analytics.g0_2
import kotlinx.coroutines.CoroutineScope
import g5.d_2
import g5.h_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(val name: String, private val serializer: d5.a_2?, private val produceMigrations: (Context) -> List<Any>, private val scope: CoroutineScope) : ReadOnlyProperty<Context, d_2> {

	private val lock = Any()

	/**
	 * Volatile so the unlocked fast path sees a store that another thread has already published.
	 */
	@Volatile
	private var cachedStore: d_2? = null

	// Double-checked locking: the store is built only once per delegate
	override fun getValue(thisRef: Context, property: KProperty<*>): d_2 {
		val cached = cachedStore
		if (cached != null) return cached
		synchronized(lock) {
			if (cachedStore == null) {
				val applicationContext = thisRef.applicationContext
				val migrations = produceMigrations(applicationContext)
				val storage = g0_2(h_2.a, e0_2.F, f0_2(3, e5.a_2(applicationContext, this, 1)))
				// A null serializer falls back to a default handler.
				val handler = serializer ?: qf.f_2(8)
				val store = b0_2(storage, y9.d0_2.F(aj.o_2(migrations, null, 3)), handler, scope)
				cachedStore = d_2(d_2(store))
			}
			return cachedStore!!
		}
	}
}
