/*
 * Runs one of several callbacks picked by the integer size. Each branch casts target and extra
 * back to the values its kind captured, and casts the invoke argument the same way. It then
 * forwards a click or answer to the homepage adapter, fills a text input from its attributes,
 * rewrites a giveaway claim, reads a parcel, writes a captured post entity through a cache using a
 * SQLite connection, or reports a dropdown choice. If the kind does not match what was captured or
 * passed, the call fails at the first cast.
 */
package app.homepage

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import androidx.sqlite.SQLiteConnection
import androidx.core.view.isVisible
import app.ui.input.ClearButtonWatcher
import app.ui.input.InputSanitizeFilter
import app.poll.DuckPollAnswer
import app.feed.model.ClaimBase
import app.feed.model.GiveawayItem
import app.post2.PostAnswerEntity
import app.post2.PostClickAreaEntity
import app.post2.PostImageEntity
import app.post2.PostObjectivesEntity
import app.post2.RepositoryCaches
import app.tags.follow.Dropdown
import app.ui.ActionType
import app.ui.resolveAttributeColor
import listeners.TitleBarClickListener
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.style.R

/**
 * One-argument callback whose behaviour is chosen by [size]; [target] and [extra] are the values it captured.
 * Kinds 0 and 1 (the homepage carousel's title bar, a poll's answer), 3 (a giveaway's state), 4 (a
 * parcel's value), 6 (DuckTextInput's attributes), 7-9 and 11 (the post tables' writes) and 17 (a
 * dropdown's choice) are here; the other kinds wait in LambdaDispatcherWaiting.kt.
 */
class LambdaDispatcher(
    val target: Any?,
    val extra: Any?,
    val size: Int,
) : Function1<Any?, Any?>, TitleBarClickListener {
    /**
     * Stores the poll as target and the adapter as extra under kind 1, which is the order branch 1
     * casts them back in.
     */
    constructor(homepageAdapter: HomepageAdapter, poll: Poll) : this(poll, homepageAdapter, 1)

    /** The carousel's title bar (DuckCarousel's listener) takes no value. */
    override fun invoke() {
        // Passes null as the value, which suits kinds 0 and 4 because their branches never read
        // it; kind 1 would fail casting null to DuckPollAnswer.
        invoke(null)
    }

    override fun invoke(value: Any?): Any? {
        // Any size without a branch here throws AssertionError carrying that size.
        return when(size) {
            0 -> {
                val carousel = target as Carousel
                val homepageAdapter = extra as HomepageAdapter
                // The click is forwarded only when the carousel has a link (its call to action).
                // The result is Unit either way.
                carousel.callToAction?.let {
                    homepageAdapter.imageLoaderFactory(ClickTitleBar(carousel))
                }
                Unit
            }
            1 -> {
                val homepageAdapter = extra as HomepageAdapter
                val poll = target as Poll
                // The chosen answer's id goes with the poll to the adapter's imageLoaderFactory,
                // and whatever that returns is dropped.
                homepageAdapter.imageLoaderFactory(AnswerPoll(poll, (value as DuckPollAnswer).id))
                Unit
            }
            6 -> {
                val duckTextInput = target as DuckTextInput
                val context = extra as Context
                // The value must be the TypedArray of DuckTextInput's styleable attributes; title
                // and hint come from it, while the background colour comes from the captured
                // context's theme.
                value.let { a ->
                    a as TypedArray

                    duckTextInput.title = a.getText(R.styleable.DuckTextInput_title)
                    duckTextInput.textHint = a.getText(R.styleable.DuckTextInput_hint)

                    val primaryColor = context.resolveAttributeColor(R.attr.colorPrimary)
                    duckTextInput.setBackgroundColor(primaryColor)

                    val binding = duckTextInput.binding
                    binding.image.isVisible = false
                    binding.input.apply {
                        setTextAppearance(R.style.DuckInputField_EditText_Hint)
                        addTextChangedListener(ClearButtonWatcher(duckTextInput))
                        // Appends the sanitizing filter to the filters already set instead of
                        // replacing them.
                        this.filters = this.filters + InputSanitizeFilter()
                    }
                    // The image starts hidden, and clicking it clears the input's text.
                    binding.image.setOnClickListener { duckTextInput.clearText() }
                }
                Unit
            }
            3 -> {
                val giveawayItemId = target as String
                val actionType = extra as ActionType
                value as ClaimBase
                // Example: with target "g1", a GiveawayItem whose id is "g1" comes back copied
                // with its state set to the captured ActionType; one with id "g2", or any other
                // ClaimBase, gives null.
                if (value is GiveawayItem && value.id == giveawayItemId) {
                    value.copy(state = actionType)
                } else null
            }
            4 -> {
                val parcel = target as Parcel
                val loader = extra as ClassLoader
                // Reads the parcel's next value with the captured class loader, and the invoke
                // argument is ignored.
                parcel.readValue(loader)
            }
            7 -> {
                val repositoryCaches = target as RepositoryCaches
                val entity = extra as PostAnswerEntity
                (value as SQLiteConnection)
                    .let {
                        // The connection arrives as the argument while the entity was captured, so
                        // each dispatcher writes exactly one entity; kinds 7, 9 and 11 return
                        // Unit.
                        repositoryCaches
                            .metaCache
                            .handle(it, entity)
                    }
                Unit
            }
            8 -> {
                val repositoryCaches = target as RepositoryCaches
                val entity = extra as PostClickAreaEntity
                (value as SQLiteConnection)
                    .let {
                        // Unlike kinds 7, 9 and 11, this kind returns whatever insertAndReturnId
                        // gives back.
                        repositoryCaches
                            .detailCache
                            .insertAndReturnId(it, entity)
                    }
            }
            9 -> {
                val repositoryCaches = target as RepositoryCaches
                val entity = extra as PostImageEntity
                (value as SQLiteConnection)
                    .let {
                        repositoryCaches
                            .imageCache
                            .handle(it, entity)
                    }
                Unit
            }
            11 -> {
                val repositoryCaches = target as RepositoryCaches
                val entity = extra as PostObjectivesEntity
                (value as SQLiteConnection)
                    .let {
                        repositoryCaches
                            .badgeCache
                            .handle(it, entity)
                    }
                Unit
            }
            17 -> {
                val onSelected = target as (Int, Any?) -> Unit
                val dropdown = extra as Dropdown
                // Reports the selected position, together with the dropdown's id, to the captured
                // two-argument callback.
                onSelected(value as Int, dropdown.id)
                Unit
            }
            else -> throw AssertionError(size)
        }
    }
}
