/*
 * addSuppressed attaches one throwable to another and skips self-suppression. lifecycleScope
 * lazily creates one scope per lifecycle and keeps it in an AtomicReference.
 */
package app.util3

import java.util.concurrent.atomic.AtomicReference

fun addSuppressed(throwable1: Throwable, throwable2: Throwable) {
	// Throwable.addSuppressed throws IllegalArgumentException when a throwable is given itself.
	if (throwable1 === throwable2) return
	val version = vo.a_2.a
	if (version == null || version.toInt() >= 19) {
		throwable1.addSuppressed(throwable2)
	} else {
		val method = uo.a_2.a
		if (method != null) {
			method.invoke(throwable1, throwable2)
		}
	}
}

val androidx.lifecycle.LifecycleOwner.lifecycleScope: androidx.lifecycle.r_2
	get() {
		val lifecycle = lifecycle
		val scopeRef = lifecycle.a
		while (true) {
			val scope = (scopeRef.a as AtomicReference<Any?>).get() as androidx.lifecycle.r_2?
			if (scope != null) return scope
			val job = fs.e0_2.f()
			// Read only for its class initialization.
			fs.o0_2.a
			val mainDispatcher = ls.n_2.a
			val context = rg.b_2.J(job, mainDispatcher.I)
			val newScope = androidx.lifecycle.r_2(lifecycle, context)
			// Only the caller whose compareAndSet wins launches work and returns its new scope;
			// any other caller loops and returns the stored one.
			if ((scopeRef.a as AtomicReference<Any?>).compareAndSet(null, newScope)) {
				fs.e0_2.A(newScope, mainDispatcher.I, null, a50.b_2(newScope, null, 1), 2)
				return newScope
			}
		}
	}
