package app.sso.ui

import androidx.compose.runtime.Composable

/**
 * Empty composable content for slots that need no content of their own.
 */
class PreviewContentLambda private constructor(val tag: Int) {
    /**
     * Renders nothing for either instance, because tag is never read here.
     */
    @Composable
    fun invoke() = Unit

    companion object {
        val DEFAULT_INSTANCE = PreviewContentLambda(0)
        val ALTERNATE_INSTANCE = PreviewContentLambda(1)
    }
}
