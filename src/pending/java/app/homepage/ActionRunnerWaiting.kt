// ActionRunner kinds moved aside unchanged: they name classes not in the build (the debug screen,
// compose slot internals, the audio playback module...). Each goes back into ActionRunner.invoke
// when what it names comes in. Until then these kinds throw as an unknown kind does.
// Their imports (unchanged):
import androidx.lifecycle.viewModelScope
import app.audio.player.AudioPlayerViewModel
import app.debugmenu.DebugPopup
import app.debugmenu.DebugTypeOption
import app.imagedecode.DecoderFactory
import app.factory.CollectionFactory
import app.feature.FeatureFlag
import app.inspection.FoundIndex
import app.inspection.ValueHolder
import app.layoutinput.MeasureInput
import app.listeners.ListenerHolder
import app.measure.LayoutMeasurer
import app.playback.actions.ReadyState
import app.reflect.KClassRef
import app.slots.SlotWrapper
import app.slots.slotAnchor
import app.holder2.TaggedHolder
import app.tagged.TaggedItem
import app.text.TextClassifierHelper
import app.ui.readSlots
import app.units.PackedSize
import app.units.toPackedSize
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import android.view.textclassifier.TextClassification
// ActionRunner.invoke, its kind(s) (lines 103-178)
            9 -> {
                target as DebugFragment
                argument as DebugPopup
                val viewModel = target.viewModel
                // The argument must be both a DebugPopup and a DebugTypeOption.
                val type = (argument as DebugTypeOption).type
                // Runs on the view model's scope, so it is cancelled with that view model rather
                // than with the fragment.
                viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.applyDebugType(type) }
                return Unit
            }
            10 -> {
                val owner = (target as ValueHolder).owner
                val slotTable = owner.slotTable
                var collection: Collection<Any?> = emptyList()

                // When the owner is not collecting, the result is an empty list.
                if (owner.isCollecting) {
                    // Looks for the group, and the slot within it, that holds the argument
                    var slotTableResult: FoundIndex? = null
                    val slotSetCursor = slotTable.openReader()
                    try {
                        var index = 0
                        // Groups are scanned in index order and the first match wins. A match on a
                        // group's node is checked before its slots and yields a null slot.
                        search@ while (index < slotTable.groupCount) {
                            if (slotSetCursor.hasNode(index)) {
                                val groupElement = slotSetCursor.nodeAt(index)
                                if (groupElement === argument || (groupElement as? SlotWrapper)?.value === argument) {
                                    slotTableResult = FoundIndex(index, null)
                                    break@search
                                }
                            }

                            val groups = slotSetCursor.groups
                            val groupStart = slotAnchor(groups, index)
                            val nextIndex = index + 1
                            // The slot count is where the next group's slots start, read at
                            // nextIndex * 5 + 4, minus this group's start. The last group uses the
                            // reader's total slotCount instead. For example, a start of 10 and a
                            // next value of 14 gives slots 0 to 3.
                            val slotCount = (if (nextIndex < slotSetCursor.groupCount) groups[nextIndex * 5 + 4] else slotSetCursor.slotCount) - groupStart

                            for (i in 0 until slotCount) {
                                val gapElement = slotSetCursor.slotAt(index, i)
                                if (gapElement === argument || (gapElement as? SlotWrapper)?.value === argument) {
                                    slotTableResult = FoundIndex(index, i)
                                    break@search
                                }
                            }

                            index = nextIndex
                        }
                    } finally {
                        // Closed in finally, so the reader is released after a break or an
                        // exception.
                        slotSetCursor.close()
                    }

                    if (slotTableResult != null) {
                        // isCollecting is checked again before the second reader is opened.
                        if (owner.isCollecting) {
                            val slotSet = slotTable.openReader()
                            try {
                                collection = readSlots(slotSet, slotTableResult.group, slotTableResult.slot)
                            } finally {
                                slotSet.close()
                            }
                        }
                        // extra slots are appended only when the argument was found.
                        collection = collection + owner.extraSlots()
                    }
                }
                return collection

            }

// ActionRunner.invoke, its kind(s) (lines 187-198)
            13 -> {
                target as LayoutMeasurer
                // The input is produced only when measuring, not when this runner is built.
                val input = (argument as () -> Any?).invoke() as MeasureInput
                return PackedSize(toPackedSize(target.measure(input)))
            }
            14 -> {
                target as TaggedHolder
                argument as TaggedItem
                target.callback(argument)
                return Unit
            }

// ActionRunner.invoke, its kind(s) (lines 199-213)
            15 -> {
                TextClassifierHelper.performAction(target as Context, argument as TextClassification)
                return Unit
            }
            16 -> {
                target as DecoderFactory
                argument as KClassRef

                return CollectionFactory.fromPair(Pair(target, argument))
            }
            17 -> {
                target as ListenerHolder
                target.dispatch(argument)
                return Unit
            }

// ActionRunner.invoke, its kind(s) (lines 218-228)
            19 -> {
                (target as (Any?) -> Any?).invoke((argument as ReadyState).shareInfo)
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 19, including negative ones, lands here.
                target as AmaliaAudioPlaybackModule
                argument as AudioPlayerViewModel
                // isCurrentItemDownloaded is not called when PushSeries is off.
                return target.hasFeature(FeatureFlag.PushSeries) && argument.isCurrentItemDownloaded()
            }

// ActionRunner.invoke, its kind(s) 1 (the quiz card waits), 4, 6, 8 (birthday, image, reader cards) (lines 21-32)

// ActionRunner.invoke, its kind(s) 1 (the quiz card waits), 4, 6, 8 (birthday, image, reader cards) (lines 46-51)
            // (kind 4, the birthday card, is back in ActionRunner)

// ActionRunner.invoke, its kind(s) 1 (the quiz card waits), 4, 6, 8 (birthday, image, reader cards) (lines 58-64)

// ActionRunner.invoke, its kind(s) 1 (the quiz card waits), 4, 6, 8 (birthday, image, reader cards) (lines 71-76)
            // (kind 8, the reader card, is back in ActionRunner)


// ActionRunner kind 6 (the image card's read more): the first commit's lines, unchanged. The
// build's kind 6 passes the card's id and title, as the other cards' kinds do: ImageItem holds no
// uri or width (the first commit's ImageItem neither), so these wait until a first-commit file
// tells what an image card's uri and width are.
                // Case 6 passes uri and width where the other cards pass id and title.
                target.imageLoaderFactory(ReadMore(argument.uri, argument.width))
