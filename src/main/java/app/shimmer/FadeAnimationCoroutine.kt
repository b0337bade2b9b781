/*
 * Runs one of a PlaceholderNode's two fade animations as a coroutine block. Instruction 0 raises
 * fadeInAlpha to 1 and writes each value into firstAlpha, while any other value lowers
 * fadeOutAlpha to 0 and writes into secondAlpha.
 */
package app.shimmer

import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.CoroutineScope

class FadeAnimationCoroutine(
    private val animation: Int,
    private val owner: PlaceholderNode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (animation) {
            0 -> {
                owner.fadeInAlpha.animateTo(1.0f, owner.fadeInSpec) {
                    owner.firstAlpha = value
                    // Invalidating on each frame makes draw() read the new alpha.
                    owner.invalidateDraw()
                }
            }

            else -> {
                owner.fadeOutAlpha.animateTo(0.0f, owner.fadeOutSpec) {
                    owner.secondAlpha = value
                    owner.invalidateDraw()
                }
            }
        }
    }
}
