package poll

import android.view.View
import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.poll.DuckPollAnswer
import app.poll.LoadingSelected
import app.poll.ResultNotSelected
import app.poll.ResultSelected
import app.poll.Unanswered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A poll card's answers: each shown by its state, results with their percentage, a tap reports its answer. */
@RunWith(RobolectricTestRunner::class)
class PollAnswerAdapterTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_AppCompat_Light)

    @Test fun answersShowTheirStateAndResultAndReportTaps() {
        val tapped = mutableListOf<DuckPollAnswer>()
        val adapter = PollAnswerAdapter { tapped += it }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        val open = DuckPollAnswer(1, "Kwik", Unanswered.INSTANCE)
        adapter.submitList(listOf(open, DuckPollAnswer(2, "Kwek", ResultSelected(67)),
            DuckPollAnswer(3, "Kwak", ResultNotSelected(33)), DuckPollAnswer(4, "Guus", LoadingSelected.INSTANCE)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val unanswered = list.findViewHolderForAdapterPosition(0) as PollAnswerViewHolder
        assertEquals("Kwik", unanswered.binding.pollAnswer.text.toString())
        assertEquals(View.GONE, unanswered.binding.progressBar.visibility)
        val chosen = list.findViewHolderForAdapterPosition(1) as PollAnswerViewHolder
        assertEquals(View.VISIBLE, chosen.binding.progressBar.visibility)
        assertEquals("67%", chosen.binding.progressBar.findViewById<android.widget.TextView>(nl.garnolin.donaldduck.style.R.id.poll_card_percentage)!!.text.toString())
        assertTrue(list.findViewHolderForAdapterPosition(3) is PollAnswerShimmerViewHolder)

        unanswered.binding.root.performClick()
        assertEquals(listOf(open), tapped)
    }
}
