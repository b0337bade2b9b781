/*
 * Adapts one of the owner's two numeric conversions into a one-argument function, with caseIndex
 * choosing which one.
 */
package color.space

import kotlin.jvm.internal.Lambda

import support.CollectionFactory

import kotlin.jvm.functions.Function1

class ConversionFunction(val owner: ColorAdapter, val caseIndex: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The argument must be a non-null Number or the cast throws; index 0 clamps before calling
     * postClampFunction, and any other index clamps the output of preClampFunction.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                owner.postClampFunction.invoke(CollectionFactory.clamp((value as Number).toDouble(), owner.min, owner.max))
            }

            else -> CollectionFactory.clamp(owner.preClampFunction.invoke((value as Number).toDouble()), owner.min, owner.max)
        }
    }
}
