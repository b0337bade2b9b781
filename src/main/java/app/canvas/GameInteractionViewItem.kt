/*
 * Carries game metadata and an optional area id, drawn at its click area.
 */
package app.canvas

import app.puzzle3.GameMetadata

data class GameInteractionViewItem(val metadata: GameMetadata, val clickAreaId: Int?, val clickArea: DuckRect) :
    DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
