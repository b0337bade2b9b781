/*
 * Models home page screens as a closed set: three singletons with fixed id, production and
 * acceptance keys, plus SubPage, which reuses one string for all three. Each case writes itself to
 * a parcel and pairs with a creator class that reads back exactly what was written. parseType
 * turns an incoming id into one of these cases.
 */
package nl.garnolin.donaldduck.domain.homepage

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class Type(
    val id: String,
    val productionKey: String,
    val acceptanceKey: String,
) : Parcelable {

    @Keep
    data object Discovery : Type(
        "discover_configuration",
        "prod-v3",
        "test",
    ) {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Discovery> = DiscoveryCreator()

        override fun describeContents(): Int = 0

        /**
         * The object has no state, so this int is written only so that DiscoveryCreator has a
         * value to read back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    data object Library : Type(
        "library_configuration",
        "prod-library-v3",
        "test-library",
    ) {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Library> = LibraryCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    data object Games : Type(
        "games_configuration",
        "prod-games",
        "test-games",
    ) {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Games> = GamesCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    data class SubPage(val value: String) : Type(value, value, value) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SubPage> = SubPageCreator()
        }
    }

    /**
     * Discovery, Library and Games are single objects, so == picks them out; each SubPage is built
     * per value, so isSubPage tests the class instead.
     */
    val isDiscover: Boolean get() = this == Discovery
    val isLibrary: Boolean get() = this == Library
    val isSubPage: Boolean get() = this is SubPage
    val isGames: Boolean get() = this == Games

    companion object {

        /**
         * Matches case-insensitively, so "Library" or "LIBRARY" yields Library; any other id,
         * including "discover_configuration", becomes a SubPage that keeps the id in its original
         * case.
         */
        fun parseType(id: String): Type =
            when (id.lowercase()) {
                "discovery" -> Discovery
                "library" -> Library
                "games" -> Games
                else -> SubPage(id)
            }
    }
}
