package types

import lr.Variance
import lr.TypeProjectionImpl
import lr.TypeSubstitution
import lr.TypeConstructor
import lr.TypeProjection
import core.state.CoreState

/**
 * Substitution for [CoreState] keys: a star projection is replaced by an
 * out-projection of its type, any other projection is returned as it is.
 * Keys of other kinds are not substituted.
 */
public class OutVarianceProjector : TypeSubstitution() {
    /**
     * Returning null leaves every key that is not a CoreState unsubstituted.
     */
    public override fun get(key: TypeConstructor): TypeProjection? {
        if (key !is CoreState) return null
        return if (key.getState().isStarProjection()) {
            // T -> out T
            TypeProjectionImpl(key.getState().getType(), Variance.OUT_VARIANCE)
        } else {
            // A projection that is not a star keeps its own variance unchanged.
            key.getState()
        }
    }
}
