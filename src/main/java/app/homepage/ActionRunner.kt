/*
 * Runs one of several small actions chosen by caseIndex, so a single function type can stand in
 * for many lambdas. Each case casts target and argument to the types it needs and then calls into
 * them. Cards get an image's aspect ratio, the homepage adapter gets a ReadMore built from a
 * card's id and title, or a function is called. Every case that does not throw returns Unit.
 */
package app.homepage

import android.content.Context
import app.tags.follow.Dropdown
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard
import nl.garnolin.donaldduck.components.cards.quiz.DuckQuizCard

class ActionRunner(
    val target: Any?,
    val argument: Any?,
    val caseIndex: Int
) : () -> Any? {
    /**
     * A target or argument of the wrong type for its case fails its cast with ClassCastException
     * before any call is made.
     */
    override fun invoke(): Any? {
        when(caseIndex) {
            0 -> {
                target as DuckPollCard
                argument as HomepageViewImage
                target.applyImageRatio(argument.width, argument.height)
                return Unit
            }
            1 -> {
                target as DuckQuizCard
                argument as HomepageViewImage
                target.applyImageRatio(argument.width, argument.height)
                return Unit
            }
            2 -> {
                target as DuckItemCard
                argument as HomepageViewImage
                // Only item cards take the position as well, and it is set before the ratio is
                // applied.
                target.imagePosition = argument.position
                target.applyImageRatio(argument.width, argument.height)
                return Unit
            }
            3 -> {
                target as HomepageAdapter
                argument as AdventCalendarCard
                // Cases 3 to 8 differ only in the card type they cast to; each passes that card's
                // id and title as a ReadMore.
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            5 -> {
                target as HomepageAdapter
                argument as GiveawayCard
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            4 -> {
                target as HomepageAdapter
                argument as BirthdayCard
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            8 -> {
                target as HomepageAdapter
                argument as ReaderCard
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            6 -> {
                target as HomepageAdapter
                argument as ImageItem
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            7 -> {
                target as HomepageAdapter
                argument as CardBlockState
                target.imageLoaderFactory(ReadMore(argument.id, argument.title))
                return Unit
            }
            11 -> {
                (target as (Context) -> Any?).invoke(argument as Context)
                return Unit
            }
            12 -> {
                (target as Ref.ObjectRef<Any?>).element = (argument as () -> Any?).invoke()
                return Unit
            }
            18 -> {
                (target as (Any?) -> Any?).invoke((argument as Dropdown).id)
                return Unit
            }
            // Kinds 9, 10, 13 to 17, 19 and the default wait in ActionRunnerWaiting.kt; until they
            // come back they throw as an index without a case does.
            else -> throw AssertionError(caseIndex)
        }
    }
}
