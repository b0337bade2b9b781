/*
 * A one-argument LayerScope block that does nothing when invoked.
 */
package app.compose3

import graphics.LayerScope
import kotlin.jvm.internal.Lambda

object UnitBlockLambda: Lambda<Unit>(1), (LayerScope) -> Unit {
    override fun invoke(scope: LayerScope) {
        // do nothing
    }
}
