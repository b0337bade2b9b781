package app.feed.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import amalia.player.state.BufferingState
import amalia.player.state.CompletedState
import amalia.player.state.ErrorState
import amalia.player.state.PausedState
import amalia.player.state.PlayingState
import amalia.player.state.ReleasedState
import amalia.player.state.SeekingState
import amalia.player.state.StoppedState
import amalia.player.state.UnstartedState
import app.playable.AudioTrackingParameters
import com.google.android.gms.common.api.Scope
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import playback.podcast.PodcastIntent

/**
 * Parcelable creator shared by several models; [type] selects which model is read or allocated.
 */
class ModelCreator(val type: Int) : Parcelable.Creator<Any?> {
    /**
     * Allocates an all-null array typed to the model that type selects. The numbering must match
     * createFromParcel and each model's CREATOR. A type whose model is not in the build yet, or any
     * other type, throws AssertionError.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<Post>(size)
        1 -> arrayOfNulls<Question>(size)
        2 -> arrayOfNulls<Quiz>(size)
        3 -> arrayOfNulls<PollChoice>(size)
        4 -> arrayOfNulls<PollResult>(size)
        19 -> arrayOfNulls<ErrorState>(size)
        23 -> arrayOfNulls<ReleasedState>(size)
        24 -> arrayOfNulls<StoppedState>(size)
        25 -> arrayOfNulls<UnstartedState>(size)
        29 -> arrayOfNulls<Poll>(size)
        else -> throw AssertionError(type)
    } as Array<Any?>

    /**
     * Each branch reads fields in exactly the order its model wrote them. Any type not listed,
     * including a negative one, throws AssertionError.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val title = parcel.readString()
                val tags = mutableListOf<Int>().apply {
                    // The count is read once as the range end. A zero or negative count gives an
                    // empty tag list.
                    for (j in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                Post(title, tags)
            }
            1 -> {
                val title = parcel.readString()
                val tags = mutableListOf<Int>().apply {
                    for (j in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                Question(title, tags)
            }
            2 -> {
                val title = parcel.readString()
                val tags = mutableListOf<Int>().apply {
                    for (j in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                Quiz(title, tags)
            }
            // The poll category, as Poll.writeToParcel writes it: title, tag count, then each tag.
            29 -> {
                val title = parcel.readString()
                val tags = mutableListOf<Int>().apply {
                    for (j in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                Poll(title, tags)
            }
            3 -> {
                val id = parcel.readLong()
                val votes = parcel.readLong()
                val percentage = parcel.readFloat()
                PollChoice(id, votes, percentage)
            }
            4 -> {
                // id comes first in the parcel, even though the constructor takes votes first. A
                // null id throws here.
                val id = parcel.readString()!!
                val votes = parcel.readLong()
                // Each choice is read inline through PollChoice.CREATOR, with no per-item type
                // marker. A count of 3 reads three consecutive PollChoice records.
                val choices = ArrayList<PollChoice>(
                    MutableList(parcel.readInt()) { PollChoice.CREATOR.createFromParcel(parcel) }
                )
                PollResult(votes, id, choices)
            }
            19 -> {
                // A null or a serializable of another type makes this cast throw.
                ErrorState(parcel.readSerializable() as AmaliaException)
            }
            23 -> {
                // One int is consumed and discarded. The shared object is returned rather than a
                // new instance.
                parcel.readInt()
                ReleasedState
            }
            24 -> {
                parcel.readInt()
                StoppedState
            }
            25 -> {
                parcel.readInt()
                UnstartedState
            }
            else -> throw AssertionError(type)
        }
    }
}
