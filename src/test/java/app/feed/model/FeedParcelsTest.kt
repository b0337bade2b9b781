package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A poll's result and a post category survive a parcel (screen arguments, saved state). */
@RunWith(RobolectricTestRunner::class)
class FeedParcelsTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test fun pollResultsAndCategoriesReadBackAsWritten() {
        val result = PollResult(3, "poll-1", arrayListOf(PollChoice(1, 1, 33.3f), PollChoice(2, 2, 66.7f)))
        assertEquals(result, roundTrip(result, PollResult.CREATOR))
        val posts = Post("Berichten", listOf(4, 9))
        assertEquals(posts, roundTrip(posts, Post.CREATOR))
        val polls = Poll("Peilingen", listOf(3))
        assertEquals(polls, roundTrip(polls, Poll.CREATOR))
    }
}
