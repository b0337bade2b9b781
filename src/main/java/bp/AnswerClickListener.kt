package bp

import androidx.compose.runtime.Composable

/**
 * A composable body over one value, as the profile overview's grid builds its items
 * (profile.overview ProfileSectionContent, ProfileFlowContent): the value is the scope it draws in.
 */
interface AnswerClickListener {
    @Composable
    operator fun invoke(content: Any)
}
