package app.poll

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckPollAnswerDiffCallbackTest {
    @Test fun answersMatchByTextAndChangeWithTheirResult() {
        val before = DuckPollAnswer(1, "Donald", Unanswered.INSTANCE)
        val after = DuckPollAnswer(1, "Donald", ResultSelected(75))
        assertTrue(DuckPollAnswerDiffCallback.areItemsTheSame(before, after))
        assertFalse(DuckPollAnswerDiffCallback.areContentsTheSame(before, after))
        assertTrue(DuckPollAnswerDiffCallback.areContentsTheSame(after, DuckPollAnswer(1, "Donald", ResultSelected(75))))
        assertTrue(after.type.showsResult && !before.type.showsResult)
    }
}
