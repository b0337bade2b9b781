/*
 * A function reference object of arity 2 that returns the larger of two Ints; MAX is its shared
 * instance, so MAX(3, 7) gives 7.
 */
package app.compose3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.max

class MaxIntFunction(
    arity: Int,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
): FunctionReferenceImpl(arity, owner, name, signature, flags), (Int, Int) -> Int {
    override fun invoke(p1: Int, p2: Int): Int {
        return max(p1,p2)
    }
    companion object {
        val MAX = MaxIntFunction(2,UiUtils::class.java, "max", "max(II)I",1)
    }
}
