/*
 * Represents where content is placed as a sealed set of position types, each tied to one fixed
 * name string, with Unknown keeping any name outside that set. fromName turns a string into a new
 * instance, so each call returns a fresh object and no instances are shared. Each type implements
 * Parcelable through its own CREATOR: the fixed types carry no state and write a single
 * placeholder int, while Unknown writes its name. No class here overrides equals, so two instances
 * of the same type compare unequal with ==; compare with is checks or by name.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable

sealed class Position(val name: String) : Parcelable {

    companion object {
        /**
         * These strings serve both as the name each fixed subclass passes to Position and as the
         * exact keys fromName matches against.
         */
        const val ARTICLE_TOP = "ARTICLE_TOP"
        const val ARTICLE_BOTTOM = "ARTICLE_BOTTOM"
        const val ARTICLE_INLINE = "ARTICLE_INLINE"
        const val OVERLAY = "OVERLAY"
        const val POPUP = "POPUP"
        const val TOAST = "TOAST"
        const val VIDEO_INLINE = "VIDEO_INLINE"
        const val NO_POSITION = "NO_POSITION"
        const val FULLSCREEN = "FULLSCREEN"
        const val PAGE_TOP = "PAGE_TOP"
        const val PAGE_BOTTOM = "PAGE_BOTTOM"

        /**
         * Matching is exact and case-sensitive: fromName("POPUP") returns a Popup whose name is
         * "POPUP", while fromName("popup") or fromName("BANNER") falls through to Unknown with
         * that string kept as its name, so no input fails.
         */
        fun fromName(name: String) = when (name) {
            ARTICLE_TOP -> ArticleTop()
            PAGE_BOTTOM -> PageBottom()
            ARTICLE_BOTTOM -> ArticleBottom()
            ARTICLE_INLINE -> ArticleInline()
            OVERLAY -> Overlay()
            POPUP -> Popup()
            TOAST -> Toast()
            VIDEO_INLINE -> VideoInline()
            NO_POSITION -> NoPosition()
            FULLSCREEN -> FullScreen()
            PAGE_TOP -> PageTop()
            else -> Unknown(name)
        }
    }

    //This will stand for a position we encountered but we don't know about
    class Unknown(val value: String) : Position(value) {
        /**
         * Unknown writes only its string; since value is non-null, the reader's !! holds for
         * parcels this class wrote, but a null string read back from the parcel throws.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Unknown> {
                // Rebuilds the instance from the string written by writeToParcel, so the unmatched
                // name survives parcelling.
                override fun createFromParcel(parcel: Parcel) = Unknown(parcel.readString()!!)
                // Required by Parcelable.Creator; returns an array of nulls for the framework to
                // fill.
                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries no state; its parcel form is one int only so that writing and reading stay
     * symmetric.
     */
    class ArticleTop : Position(ARTICLE_TOP) {
        /**
         * Writes a placeholder 1 whose value is never used; the matching readInt in
         * createFromParcel consumes it, and dropping either side alone would shift every later
         * read from the same parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleTop> {
                // also runs readInt after construction only to move the parcel past the
                // placeholder; the int read is discarded, so whatever value is there, the result
                // is a fresh ArticleTop.
                override fun createFromParcel(parcel: Parcel) = ArticleTop().also { parcel.readInt() }
                override fun newArray(size: Int): Array<ArticleTop?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-int parcel layout as ArticleTop.
     */
    class ArticleBottom : Position(ARTICLE_BOTTOM) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleBottom> {
                override fun createFromParcel(parcel: Parcel) = ArticleBottom().also { parcel.readInt() }
                override fun newArray(size: Int): Array<ArticleBottom?> = arrayOfNulls(size)
            }
        }
    }

    class ArticleInline : Position(ARTICLE_INLINE) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleInline> {
                override fun createFromParcel(parcel: Parcel) = ArticleInline().also { parcel.readInt() }
                override fun newArray(size: Int): Array<ArticleInline?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Like the other fixed types, its CREATOR must read exactly the one int its writeToParcel
     * wrote.
     */
    class Overlay : Position(OVERLAY) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Overlay> {
                override fun createFromParcel(parcel: Parcel) = Overlay().also { parcel.readInt() }
                override fun newArray(size: Int): Array<Overlay?> = arrayOfNulls(size)
            }
        }
    }

    class Popup : Position(POPUP) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Popup> {
                override fun createFromParcel(parcel: Parcel) = Popup().also { parcel.readInt() }
                override fun newArray(size: Int): Array<Popup?> = arrayOfNulls(size)
            }
        }
    }

    class Toast : Position(TOAST) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Toast> {
                override fun createFromParcel(parcel: Parcel) = Toast().also { parcel.readInt() }
                override fun newArray(size: Int): Array<Toast?> = arrayOfNulls(size)
            }
        }
    }

    class VideoInline : Position(VIDEO_INLINE) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VideoInline> {
                override fun createFromParcel(parcel: Parcel) = VideoInline().also { parcel.readInt() }
                override fun newArray(size: Int): Array<VideoInline?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The named NO_POSITION case, distinct from Unknown, which covers only names fromName does not
     * recognise.
     */
    class NoPosition : Position(NO_POSITION) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NoPosition> {
                override fun createFromParcel(parcel: Parcel) = NoPosition().also { parcel.readInt() }
                override fun newArray(size: Int): Array<NoPosition?> = arrayOfNulls(size)
            }
        }
    }

    class FullScreen : Position(FULLSCREEN) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FullScreen> {
                override fun createFromParcel(parcel: Parcel) = FullScreen().also { parcel.readInt() }
                override fun newArray(size: Int): Array<FullScreen?> = arrayOfNulls(size)
            }
        }
    }

    class PageTop : Position(PAGE_TOP) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PageTop> {
                override fun createFromParcel(parcel: Parcel) = PageTop().also { parcel.readInt() }
                override fun newArray(size: Int): Array<PageTop?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * PAGE_BOTTOM is listed second in fromName, but branch order does not matter because each case
     * is a distinct exact string.
     */
    class PageBottom : Position(PAGE_BOTTOM) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents() = 0
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PageBottom> {
                override fun createFromParcel(parcel: Parcel) = PageBottom().also { parcel.readInt() }
                override fun newArray(size: Int): Array<PageBottom?> = arrayOfNulls(size)
            }
        }
    }
}
