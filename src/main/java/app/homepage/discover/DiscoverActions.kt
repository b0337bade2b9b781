package app.homepage.discover

import android.widget.ImageView
import app.homepage.QuizCard
import carousel.CarouselItem

/*
 * What a user does on the discover feed, as the discover view model's handleAction takes it (used by
 * its calls).
 */
sealed interface HomepageAction

data class CardClickedAction(val content: HomepageContent) : HomepageAction

data class CarouselEmptyClickedAction(val carousel: Carousel) : HomepageAction

data class QaAnsweredAction(val card: QuestionCard) : HomepageAction

/** A poll's answer: the card and the chosen option's id. */
data class PollAnsweredAction(val card: PollCard, val choiceId: Long) : HomepageAction

data class TileClickedAction(val tile: Tile, val view: ImageView) : HomepageAction

data class CarouselItemClickedAction(val carousel: Carousel, val item: CarouselItem, val view: ImageView) : HomepageAction

data class ReadMoreClickedAction(val cardId: String, val cardTitle: String?) : HomepageAction

data class QuizAnsweredAction(val card: QuizCard, val answer: String, val isCorrect: Boolean) : HomepageAction

data class TitleBarClickedAction(val content: HomepageContent) : HomepageAction

data class GiveawayClaimedAction(val giveawayId: String) : HomepageAction

/** A giveaway tile's event: the giveaway to show. */
data class GiveawayDetails(val id: String, val title: String?)

/** The comic details to open (none: the details screen without a comic). */
data class OpenComicDetails(val details: details.ComicDetails?)

/** The comics overview. */
data object OpenComics

/** A restricted topic: not offered in the user's country. */
data object OpenInvalidCountry

data object OpenLogin

data object OpenAchievements : app.homepage.LayoutNodeFactory()
