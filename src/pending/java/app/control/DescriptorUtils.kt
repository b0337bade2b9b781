/*
 * Extension helpers that search an sp.h_2 by fqName, or pass a t0_2 receiver with a coroutine key
 * or context to rg.b_2 and return its result.
 */
package app.control

import app.state.t0_2

fun sp.h_2.findByFqName(fqName: uq.c_2): sp.b_2? {
    // Matches by equals on a(), so an empty receiver or a receiver with no match gives null.
    return this.firstOrNull { it.a() == fqName }
}

fun t0_2.invokeWith(value: Any?, operation: Function2<Any?, t0_2, Any?>): Any? {
    return operation.invoke(value, this)
}

fun t0_2.createScope(key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext.Element {
    return rg.b_2.z(this, key)
}

fun sp.h_2.containsFqName(fqName: uq.c_2): Boolean {
    return this.u(fqName) != null
}

fun t0_2.createSubstitution(key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext {
    return rg.b_2.H(this, key)
}

fun t0_2.wrapSubstitution(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext {
    return rg.b_2.J(this, context)
}
