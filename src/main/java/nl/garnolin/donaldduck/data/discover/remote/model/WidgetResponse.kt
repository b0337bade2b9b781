/*
 * Models the discover screen's widget responses as one sealed hierarchy: a fallback NullElement
 * plus three sealed groups for carousels, tiles and posts. Every variant exposes title,
 * trackingId, callToAction and detailPageTitle through the base type, so callers can read these
 * without knowing the variant, and a `when` over the sealed classes can be exhaustive. Variants
 * with no value for a shared field fix it in the class body instead of the constructor. @Keep
 * tells the Android shrinker to retain these classes and their members.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
sealed class WidgetResponse {
    /**
     * Non-null for every variant; ScreenElement and FullWidthImage meet this with an empty string
     * rather than a real title.
     */
    abstract val title: String
    /**
     * Nullable in every variant; NullElement and FullWidthImage always report null here.
     */
    abstract val trackingId: String?
    abstract val callToAction: String?
    abstract val detailPageTitle: String?

    @Keep
    data class NullElement(
        override val title: String
    ) : WidgetResponse() {
        // These overrides sit outside the primary constructor, so equals, hashCode and copy depend
        // only on title.
        override val trackingId: String? = null
        override val callToAction: String? = null
        override val detailPageTitle: String? = null
    }

    /**
     * Every carousel carries a ShapeResponse and a list of previews; only some variants also carry
     * tag ids.
     */
    @Keep
    sealed class Carousel : WidgetResponse() {

        /**
         * Comics, Editions and TagGroup have identical fields, so only the class tells them apart
         * and consumers must match on the type.
         */
        @Keep
        data class Comics(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val tags: List<Int>,
            val previews: List<PreviewResponse>
        ) : Carousel()

        @Keep
        data class Editions(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val tags: List<Int>,
            val previews: List<PreviewResponse>
        ) : Carousel()

        @Keep
        data class TagGroup(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val tags: List<Int>,
            val previews: List<PreviewResponse>
        ) : Carousel()

        /**
         * Followed and MostRead accept no callToAction or detailPageTitle and always return null
         * for both.
         */
        @Keep
        data class Followed(
            override val title: String,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val previews: List<PreviewResponse>
        ) : Carousel() {
            override val callToAction: String? = null
            override val detailPageTitle: String? = null
        }

        /**
         * Same fields as Followed, so two such values differ in type only.
         */
        @Keep
        data class MostRead(
            override val title: String,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val previews: List<PreviewResponse>
        ) : Carousel() {
            override val callToAction: String? = null
            override val detailPageTitle: String? = null
        }

        /**
         * Unlike Followed and MostRead, LastRead takes callToAction and detailPageTitle, but it
         * has no tag list.
         */
        @Keep
        data class LastRead(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val shape: ShapeResponse,
            val previews: List<PreviewResponse>
        ) : Carousel()
    }

    /**
     * Every tile variant carries an imageUrl.
     */
    @Keep
    sealed class TileElement : WidgetResponse() {

        /**
         * callToAction defaults to null, but later parameters have no default, so omitting it
         * requires named arguments.
         */
        @Keep
        data class ContentElement(
            override val title: String,
            override val callToAction: String? = null,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val contentType: ContentTypeResponse,
            val imageUrl: String
        ) : TileElement()

        /**
         * Carries a discoveryConfig string instead of tags; callToAction is fixed to null.
         */
        @Keep
        data class NavigationElement(
            override val title: String,
            override val trackingId: String?,
            override val detailPageTitle: String?,
            val discoveryConfig: String,
            val imageUrl: String
        ) : TileElement() {
            override val callToAction: String? = null
        }

        /**
         * Same shape as ContentElement minus contentType, with the same null default for
         * callToAction.
         */
        @Keep
        data class TagElement(
            override val title: String,
            override val callToAction: String? = null,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val imageUrl: String
        ) : TileElement()

        /**
         * Identified by its screen string; title is fixed empty, so equality depends only on
         * trackingId, screen and imageUrl.
         */
        @Keep
        data class ScreenElement(
            override val trackingId: String?,
            val screen: String,
            val imageUrl: String
        ) : TileElement() {
            /**
             * Type is inferred as String, which satisfies the non-null title contract.
             */
            override val title = ""
            override val callToAction: String? = null
            override val detailPageTitle: String? = null
        }
    }

    /**
     * Each post wraps exactly one content object whose type differs per variant.
     */
    @Keep
    sealed class Post : WidgetResponse() {

        @Keep
        data class Image(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val content: MessageImageResponse
        ) : Post()

        /**
         * Giveaway takes no tags, and its callToAction and detailPageTitle are always null.
         */
        @Keep
        data class Giveaway(
            override val title: String,
            override val trackingId: String?,
            val content: MessageGiveawayResponse
        ) : Post() {
            override val callToAction: String? = null
            override val detailPageTitle: String? = null
        }

        @Keep
        data class Reader(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val content: MessageComicResponse
        ) : Post()

        @Keep
        data class Qa(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val content: MessageQAResponse
        ) : Post()

        @Keep
        data class Poll(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val content: MessagePollResponse
        ) : Post()

        @Keep
        data class Quiz(
            override val title: String,
            override val callToAction: String?,
            override val detailPageTitle: String?,
            override val trackingId: String?,
            val tags: List<Int>,
            val content: MessageQuizResponse
        ) : Post()

        /**
         * Only content is a constructor field, so two FullWidthImage values with equal content are
         * equal, and every shared field is constant.
         */
        @Keep
        data class FullWidthImage(
            val content: MessageImageResponse
        ) : Post() {
            override val title = ""
            /**
             * Unlike every other Post, this one has no tracking id at all.
             */
            override val trackingId: String? = null
            override val callToAction: String? = null
            override val detailPageTitle: String? = null
        }
    }
}
