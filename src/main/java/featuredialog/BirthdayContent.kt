/*
 * Carries the birthday popup's content across a Parcel. writeToParcel writes the four texts'
 * values, the image string and the reader-mode payload in a fixed order. CREATOR reads them back
 * in that same order into a new instance.
 */
package featuredialog

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import ui.text.LiteralText

/**
 * The birthday message that MainActivity shows in the feature popup (argument "content" of
 * to_feature_popup): its texts, its picture and what its button opens in the reader (null: nothing).
 */
class BirthdayContent(
    override val title: LiteralText,
    override val messageTitle: LiteralText,
    override val messageSubtitle: LiteralText,
    override val buttonText: LiteralText,
    image: String,
    val payload: ReaderMode?,
) : FeatureDialogContent(title, messageTitle, messageSubtitle, buttonText, image) {

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order must match the read order in createFromParcel, since a change to one
     * without the other shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title.value)
        dest.writeString(messageTitle.value)
        dest.writeString(messageSubtitle.value)
        dest.writeString(buttonText.value)
        // The cast expects the String that the constructor passed up to the base class as its
        // image.
        dest.writeString(image as String)
        dest.writeParcelable(payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BirthdayContent> {
            // A null image string reads back as empty through orEmpty. A null payload written by
            // writeParcelable comes back as null.
            override fun createFromParcel(source: Parcel): BirthdayContent = BirthdayContent(
                LiteralText(source.readString()),
                LiteralText(source.readString()),
                LiteralText(source.readString()),
                LiteralText(source.readString()),
                source.readString().orEmpty(),
                @Suppress("DEPRECATION")
                source.readParcelable(ReaderMode::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<BirthdayContent?> = arrayOfNulls(size)
        }
    }
}
