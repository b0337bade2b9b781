package constraints

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pellatix.temptationsdk.viewEngine.model.Kind

/**
 * Alignments of the children of a container chained along its main axis (top to bottom for a
 * vertical container, left to right otherwise).
 */
object ConstraintAlignment {

    /** Centres a child across the main axis. */
    fun centerInCrossAxis(constraintSet: ConstraintSet, id: Int, kind: Kind) {
        if (kind == Kind.verticalContainer) {
            constraintSet.centerHorizontally(id, ConstraintSet.PARENT_ID)
        } else {
            constraintSet.centerVertically(id, ConstraintSet.PARENT_ID)
        }
    }

    /** Lets the spacer before a child take the free space, so it and what follows go to the end. */
    fun alignChain(constraintSet: ConstraintSet, endChainId: Int, kind: Kind) {
        if (kind == Kind.verticalContainer) {
            constraintSet.constrainHeight(endChainId, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.setVerticalWeight(endChainId, 1f)
        } else {
            constraintSet.constrainWidth(endChainId, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.setHorizontalWeight(endChainId, 1f)
        }
    }

    /** Centres a child on the main axis of the container; the element after it follows it. */
    fun centerInChain(
        constraintSet: ConstraintSet,
        id: Int,
        startChainId: Int?,
        view: ConstraintLayout,
        kind: Kind,
        constraintSideStart: Int,
        constraintSideEnd: Int,
    ) {
        constraintSet.connect(id, constraintSideStart, view.id, constraintSideStart)
        constraintSet.connect(id, constraintSideEnd, view.id, constraintSideEnd)
        startChainId?.let { constraintSet.connect(it, constraintSideStart, id, constraintSideEnd) }
    }
}
