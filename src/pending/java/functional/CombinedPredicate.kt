/*
 * Joins two Modifiers into one, so that folds visit first before second. Equality and the hash
 * depend on both parts, and toString lists every element through CommaJoiner.
 */
package functional

import app.continuation2.GeneralUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier

class CombinedPredicate(
    val first: Modifier,
    val second: Modifier
) : Modifier {

    override fun combineWith(p1: Modifier): Modifier = GeneralUtils.combineModifier(this, p1)

    override fun equals(other: Any?): Boolean = other is CombinedPredicate &&
            first == other.first && second == other.second

    override fun hashCode(): Int = (second.hashCode() * 31 + first.hashCode())

    /**
     * The result of first's fold becomes second's starting value, so for first=[a] and second=[b]
     * the operation runs on a, then on b.
     */
    override fun foldIn(initial: Any?, operation: Function2): Any? =
        second.foldIn(first.foldIn(initial, operation), operation)

    // True if either part satisfies the predicate.
    override fun any(predicate: Function1): Boolean =
        first.any(predicate) || second.any(predicate)

    override fun toString(): String =
        "[" + (foldIn("", CommaJoiner.joiner) as String) + ']'
}
