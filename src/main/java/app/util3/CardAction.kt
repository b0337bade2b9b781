package app.util3

// What a card's or tag tile's click leads to, as mapContent's mapAction gives it from the item's
// link. The mapper and the cards import the base as app.util3.BitmapBlurrer; that name's other
// holder (src/pending/java/app/util3/BitmapBlurrer.kt) is the image blur object, unrelated.

/** The base of a card's action. */
abstract class BitmapBlurrer

/** A character's page. */
data class TextAction(val id: String?) : BitmapBlurrer()

/** A theme's page. */
data class PageAction(val pageId: String?) : BitmapBlurrer()

/** A comic. */
data class ChannelAction(val channelId: String?) : BitmapBlurrer()

/** An edition. */
data class ArticleAction(val articleId: String?) : BitmapBlurrer()

/** A link that leads nowhere in the app. */
data object EmptyAction : BitmapBlurrer()
