package com.pellatix.temptationsdk.data.model

/**
 * A template made into a view, ready to be shown at its position.
 */
abstract class PayWall {
    abstract val position: Position
    abstract val view: TemptationView
    abstract val scrollable: Boolean
}
