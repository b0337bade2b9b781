/*
 * A function reference object of arity 2 that returns the smaller of two Ints; MIN is its shared
 * instance, so MIN(3, 7) gives 3.
 */
package app.compose3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min

class MinIntFunction(
    arity: Int,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
): FunctionReferenceImpl(arity, owner, name, signature, flags), (Int, Int) -> Int {
    override fun invoke(p1: Int, p2: Int): Int {
        return min(p1,p2)
    }
    companion object {
        val MIN = MinIntFunction(2,UiUtils::class.java, "min", "min(II)I",1)
    }
}
