/*
 * Lays out two composable slots with SlotMeasurePolicy, emitting leftStyle first and rightStyle
 * second so the policy receives them in that order; the policy reference is remembered across
 * recompositions.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.cover.SlotMeasurePolicy

@Composable
fun showSlots(
    modifier: Modifier,
    leftStyle: @Composable () -> Unit,
    rightStyle: @Composable () -> Unit
){
    val measurePolicy = remember { SlotMeasurePolicy }
    Layout(
        content = {
            leftStyle()
            rightStyle()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
