/*
 * Pairs a Brush with an alpha as a SpanShape whose default size is Color2.Unspecified. orElse
 * returns this unless it equals CurrentAudioViewModel, in which case it returns the action's
 * result. merge is handed to GeneralUtils.
 */
package app.brush

import actions.ClickAction
import app.continuation2.GeneralUtils
import androidx.compose.ui.graphics.Brush
import graphics.Color2

data class BrushStyle(
    override val value: Brush,
    override val alpha: Float
) : SpanShape {
    override val defaultSize: Long
        get() = Color2.Unspecified
    
    override fun orElse(action: ClickAction): SpanShape {
        return if (this != CurrentAudioViewModel) {
            this
        } else {
            action.invoke() as SpanShape
        }
    }
    
    override fun merge(p: SpanShape): SpanShape {
        return GeneralUtils.merge(this, p)
    }
}
