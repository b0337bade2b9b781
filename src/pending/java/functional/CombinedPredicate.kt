package functional

import app.continuation2.GeneralUtils
import functions.ComposableFunction1
import functions.SuspendFunction2

class CombinedPredicate(
    val first: Modifier2,
    val second: Modifier2
) : Modifier2 {

    override fun combineWith(p1: Modifier2): Modifier2 = GeneralUtils.combineModifier(this, p1)

    /**
     * Order matters: (a, b) does not equal (b, a).
     */
    override fun equals(other: Any?): Boolean = other is CombinedPredicate &&
            first == other.first && second == other.second

    override fun hashCode(): Int = (second.hashCode() * 31 + first.hashCode())

    override fun foldIn(initial: Any?, operation: SuspendFunction2): Any? =
        second.foldIn(first.foldIn(initial, operation), operation)

    // True only if both parts satisfy the predicate.
    override fun any(predicate: ComposableFunction1): Boolean =
        first.any(predicate) && second.any(predicate)

    override fun toString(): String =
        "[" + (foldIn("", CommaJoiner.joiner) as String) + ']'
}
