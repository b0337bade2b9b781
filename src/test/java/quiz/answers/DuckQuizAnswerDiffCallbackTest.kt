package quiz.answers

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckQuizAnswerDiffCallbackTest {
    @Test fun anOptionStaysTheSameRowWhenItIsAnswered() {
        val before = DuckQuizAnswer("Gijs Gans", UnknownKind)
        val after = DuckQuizAnswer("Gijs Gans", PollKind)
        assertTrue(DuckQuizAnswerDiffCallback.areItemsTheSame(before, after))
        assertFalse(DuckQuizAnswerDiffCallback.areContentsTheSame(before, after))
        assertFalse(DuckQuizAnswerDiffCallback.areItemsTheSame(before, DuckQuizAnswer("Guus Geluk", UnknownKind)))
    }
}
