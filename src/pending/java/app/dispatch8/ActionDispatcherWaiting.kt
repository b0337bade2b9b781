// ActionDispatcher (app/dispatch8/ActionDispatcher.kt): its kinds other than 5, 14 and 18
// (the other developer menu's rows, the profile details' avatar navigation and the avatar choice's
// result), moved aside unchanged with the imports they name; the names they lack are held nowhere (src/pending/README.md, row app/dispatch8).

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import ui.callback.dispatch.SwitchedFunctionAdapter
import app.callbacks.IndexedCallback
import app.zenmelin.CharacterFilterItem
import app.zenmelin.SeriesFilterItem
import app.zenmelin.ThemeFilterItem
import app.contextmenu.TextContextMenuDataNode
import app.contextmenu.TextMenuItemsNode
import app.db.dao.DatabaseCallable
import app.descriptors.ClassDescriptorBuilder
import app.drawing.DrawingScope
import app.extensions.toClickAreaItem
import app.extensions.toPanelStyle
import app.geometry.PositionValue
import app.graphics.nativeCanvasOf
import app.holders.StateHolder
import app.http.HttpClientSettings
import app.items.ListItem
import app.jsontree.TreeEncoder
import app.links.ExternalLink
import app.lists.currentTagOf
import app.memory.InstructionsPopupDirections
import app.menu.MenuBuilder
import app.messages.showMessage
import app.nicknames.NicknameProvider
import app.nodes.TraversalNode
import app.nodes.readLocal
import app.panel.ClickArea
import app.panel.PanelDetails
import app.panel.PanelElement
import app.plugins.ClientFeature
import app.positioning.PositionTracker
import app.preferences.DataStoreKey
import app.preferences.DataStorePreferences
import app.puzzles.toFindDifferences
import app.puzzles.toMaze
import app.puzzles.toMemory
import app.puzzles.toSayingsPicture
import app.puzzles.toSearchPicture
import app.puzzles.toShuffleGrid
import app.puzzles.toShuffleRows
import app.puzzles.toSudoku
import app.puzzles.toWordPuzzle
import app.reader.ClickAreaViewHolder
import app.reader.PanelDetailsItem
import app.reader.PanelViewHolder
import app.coroutines4.ReaderViewModel
import app.routing.navigateTo
import app.screens.ItemListScreen
import app.selection.SelectedItem
import app.serializers.TripleValueSerializer
import app.usage.DailyCounterStore
import kotlinx.serialization.descriptors.SerialDescriptor
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinFragment
import nl.garnolin.donaldduck.presentation.library.comic.overview.ComicOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.overview.PuzzleOverviewFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

// ActionDispatcher.invoke, kinds 0 to 13
            // Returns whatever the callable produces.
            0 -> (target as DatabaseCallable<*>).call()
            /**
             * Click areas go straight to the holder's click callback. Details elements are
             * converted into a PanelDetailsItem with its style and nested click areas mapped, but
             * only when a details listener is set. Any other PanelElement subtype is ignored.
             */
            1 -> {
                val holder = target as PanelViewHolder
                val element = arg as PanelElement
                if (element is ClickArea) {
                    holder.onClickAreaClick.invoke(toClickAreaItem(element))
                } else if (element is PanelDetails) {
                    val listener = holder.detailsListener
                    if (listener != null) {
                        val item = PanelDetailsItem(
                            element.id,
                            element.title,
                            element.enabled,
                            element.imageUrl,
                            toPanelStyle(element.style),
                            element.width,
                            element.height,
                            element.selected,
                            element.highlighted,
                            element.clickAreas.map { toClickAreaItem(it) },
                        )
                        listener.onDetailsClick.invoke(item)
                    }
                }
                Unit
            }
            /**
             * Only ClickArea elements reach the callback; every other element type is dropped
             * silently.
             */
            2 -> {
                val holder = target as ClickAreaViewHolder
                val element = arg as PanelElement
                if (element is ClickArea) {
                    holder.onClickAreaClick.invoke(toClickAreaItem(element))
                }
                Unit
            }
            /**
             * A non-Boolean argument fails at the cast before the toggle state changes.
             */
            3 -> {
                val viewModel = target as ReaderViewModel
                viewModel.toggleState.set(arg as Boolean)
                Unit
            }
            /**
             * Opens the link's URL with a VIEW intent. When no installed activity can handle it,
             * ActivityNotFoundException is caught and a short message is shown instead of
             * crashing.
             */
            4 -> {
                val fragment = target as DebugFragment
                val link = arg as ExternalLink
                val context: Context = fragment.requireActivity()
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link.url)))
                } catch (e: ActivityNotFoundException) {
                    showMessage(fragment.requireContext(), "Failed to load external link.")
                }
                Unit
            }
            /**
             * The argument carries two optional instruction texts. The popup opens when at least
             * one is non-null; with both null nothing is shown.
             */
            6 -> {
                val fragment = target as MemoryFragment
                val texts = arg as Pair<*, *>
                val firstText = texts.first as String?
                val secondText = texts.second as String?
                if (firstText != null || secondText != null) {
                    val item = PopupItem(fragment.getString(R.string.title_instructions), firstText, secondText)
                    navigateTo(fragment, InstructionsPopupDirections(item), defaultNavigationOptions)
                }
                Unit
            }
            /**
             * Draws the drawable over the whole drawing area, using the two halves of the packed
             * size as right and bottom bounds.
             */
            7 -> {
                val drawable = target as Drawable
                val scope = arg as DrawingScope
                val canvas = scope.drawingContext().canvas()
                // The high 32 bits hold the width's float bits and the low 32 the height's. For
                // example, packed 0x43C80000_44160000 gives 400f and 600f, so the bounds become
                // (0, 0, 400, 600). Fractions are truncated, so 400.7f becomes 400.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.packedSize() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.packedSize() and 0xffffffffL).toInt()).toInt(),
                )
                drawable.draw(nativeCanvasOf(canvas))
                Unit
            }
            /**
             * Maps the puzzle type string to its navigation directions. "memory" and "find-pairs"
             * both lead to the memory puzzle, differing only in the boolean flag. Any unlisted
             * type throws IllegalStateException, so a new type needs its own branch.
             */
            8 -> {
                val fragment = target as PuzzleOverviewFragment
                val puzzle = arg as Pair<*, *>
                val puzzleId = puzzle.first as String?
                val type = puzzle.second as String
                val directions = when (type) {
                    "suducku" -> toSudoku(puzzleId)
                    "memory" -> toMemory(puzzleId, false)
                    "find-pairs" -> toMemory(puzzleId, true)
                    "find-differences" -> toFindDifferences(puzzleId)
                    "word-puzzle" -> toWordPuzzle(puzzleId)
                    "maze" -> toMaze(puzzleId)
                    "evbevan" -> toSayingsPicture(puzzleId)
                    "zoekplaat" -> toSearchPicture(puzzleId)
                    "shuffle-puzzle-grid" -> toShuffleGrid(puzzleId)
                    "shuffle-puzzle-rows" -> toShuffleRows(puzzleId)
                    else -> throw IllegalStateException("Unknown puzzle type: $type")
                }
                // No navigation options are passed here, unlike the other navigation kinds.
                navigateTo(fragment, directions, null)
                Unit
            }
            /**
             * Returns a "name: serialName" string for one element of the descriptor. For example,
             * an element named "id" whose descriptor has serial name "kotlin.String" yields "id:
             * kotlin.String". An index outside the element range fails inside the descriptor
             * calls.
             */
            9 -> {
                val index = arg as Int
                val descriptor = target as SerialDescriptor
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            /**
             * The order of the three addElement calls fixes the element order first, second,
             * third. Encoding and decoding both depend on it, so the calls must not be reordered.
             */
            10 -> {
                val serializer = target as TripleValueSerializer
                val builder = arg as ClassDescriptorBuilder
                builder.addElement("first", serializer.firstSerializer.descriptor)
                builder.addElement("second", serializer.secondSerializer.descriptor)
                builder.addElement("third", serializer.thirdSerializer.descriptor)
                Unit
            }
            /**
             * Invokes the node's item-building function with the builder and a value read from the
             * node through readLocal.
             */
            11 -> {
                val node = target as TextMenuItemsNode
                val builder = arg as MenuBuilder
                node.buildItems.invoke(builder, readLocal(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            /**
             * Here the roles are reversed: the builder is the captured target, and the argument is
             * the function applied to it.
             */
            12 -> {
                val builder = target as MenuBuilder
                (arg as Function1<Any?, Any?>).invoke(builder)
                Unit
            }
            /**
             * Produced by the secondary constructor with another dispatcher as the target. Any
             * traversal node that is not a TextContextMenuDataNode is rejected with
             * IllegalStateException.
             */
            13 -> {
                val dispatcher = target as ActionDispatcher
                val node = arg as TraversalNode
                if (node !is TextContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                // The node's menu data is forwarded to the captured dispatcher, and true is
                // returned whatever that call yields.
                dispatcher.invoke(node.menuData)
                true
            }

// ActionDispatcher.invoke, kinds 15 to 17
            15 -> {
                val feature = target as ClientFeature
                val settings = arg as HttpClientSettings
                settings.install(feature)
                Unit
            }
            /**
             * Returns a new callback built from the holder rather than Unit, so callers get a
             * value back from this kind.
             */
            16 -> {
                val holder = target as StateHolder
                IndexedCallback(8, holder)
            }
            /**
             * The page title follows the item's subtype: character, theme and series items get
             * their own title strings, and any other ZenmeLinItem falls back to the generic comic
             * overview title.
             */
            17 -> {
                val fragment = target as ZenmeLinFragment
                val item = arg as ZenmeLinItem
                val title = fragment.getString(
                    when (item) {
                        is CharacterFilterItem -> R.string.title_character_comic_overview
                        is ThemeFilterItem -> R.string.title_theme_comic_overview
                        is SeriesFilterItem -> R.string.title_series_comic_overview
                        else -> R.string.title_comic_overview
                    },
                )
                val destinationId = R.id.to_comic_overview
                val bundle = bundleFromPairs("zenmeLinItem" to item, "title" to title)
                val options = defaultNavigationOptions
                val controller = navigationControllerOf(fragment)
                val destination = controller.state.currentDestination()
                // Navigates only when the current destination defines the to_comic_overview
                // action, so a call made after leaving this screen is ignored.
                if (destination != null && destination.findAction(destinationId) != null) {
                    controller.navigate(destinationId, bundle, options, null)
                }
                Unit
            }

// ActionDispatcher.invoke, kinds 19 to 24 and the last (else) kind
            19 -> {
                // Trims the daily counters to today. Each Set-valued preference that contains
                // today's formatted day is rewritten to hold only today and counted. Every other
                // Set-valued entry is removed, and entries of other types are left alone.
                val store = target as DailyCounterStore
                val preferences = arg as DataStorePreferences
                val countKey = DailyCounterStore.countKey
                var count = 0L
                for (entry in preferences.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as DataStoreKey<Set<String>>
                        val value = entry.value as Set<*>
                        val today = store.formatDay(System.currentTimeMillis())
                        if (value.contains(today)) {
                            preferences.set(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        preferences.remove(key)
                    }
                }
                // A zero count removes the count key instead of storing 0. For example, three set
                // entries of which two contain today leave two keys reduced to {today}, one key
                // removed, and a stored count of 2. This kind returns null rather than Unit.
                if (count == 0L) {
                    preferences.remove(countKey)
                } else {
                    preferences.set(countKey, count)
                }
                null
            }
            /**
             * Returns the provider's nickname for the given integer.
             */
            20 -> (target as NicknameProvider).getNickname(arg as Int)
            21 -> {
                val encoder = target as TreeEncoder
                val node = arg as kotlinx.serialization.json.b_2
                // The node is stored under the encoder's current tag, taken from its tag stack.
                encoder.putElement(currentTagOf(encoder.tags), node)
                Unit
            }
            22 -> {
                val fragment = target as ComicOverviewFragment
                val selection = arg as Pair<*, *>
                // Both the comic id and the filter item may be null and are placed in the bundle
                // as they are.
                val comicId = selection.first as String?
                val item = selection.second as ZenmeLinItem?
                val destinationId = R.id.to_comic_details
                val bundle = bundleFromPairs("zenmeLinItem" to item, "comicId" to comicId)
                val options = defaultNavigationOptions
                val controller = navigationControllerOf(fragment)
                val destination = controller.state.currentDestination()
                // Navigates only when the current destination defines the to_comic_details action;
                // otherwise the selection does nothing.
                if (destination != null && destination.findAction(destinationId) != null) {
                    controller.navigate(destinationId, bundle, options, null)
                }
                Unit
            }
            23 -> {
                val view = target as DuckDifferencesImageView
                val event = arg as MotionEvent
                // Returns the Boolean result of dispatchTouchEvent, so the caller learns whether
                // the inner view consumed the event.
                view.touchView.dispatchTouchEvent(event)
            }
            /**
             * Passes the new position value to the tracker.
             */
            24 -> {
                (target as PositionTracker).update(arg as PositionValue)
                Unit
            }
            else -> {
                val screen = target as ItemListScreen
                val selected = arg as SelectedItem
                // Finds the first list item whose id matches the selection. When none matches,
                // indexOfFirst yields -1, and that value is passed to selectIndex unchanged.
                val index = (screen.items.value as List<ListItem>).indexOfFirst { it.id == selected.id }
                screen.selectIndex(index)
                Unit
            }

// ActionDispatcher's second constructor (kind 13)
    constructor(dispatcher: ActionDispatcher?, adapter: SwitchedFunctionAdapter?) : this(13, dispatcher)
