/*
 * A one-argument LayoutScope block that does nothing when invoked.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

object UnitConsumer: Lambda<Unit>(1), (LayoutScope) -> Unit {
    override fun invoke(scope: LayoutScope) {
        // do nothing
    }
}
