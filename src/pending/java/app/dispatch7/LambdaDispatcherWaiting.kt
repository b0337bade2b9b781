/*
 * Holds the bodies of the remaining selector values of LambdaDispatcher.invoke; each casts kind
 * and p1 to the types it expects and yields that branch's value. Types 1 and 6 follow one scheme:
 * a negated drag delta accumulates in a pending float, a step is taken only once the total exceeds
 * half a pixel, and the amount actually consumed is returned. Types 2 and 28 pack two 32-bit
 * integers into one Long, and types 12 and 13 render collection elements and map entries. Other
 * types read view attributes, update view models, wire player sessions or build serialization
 * descriptors.
 */
package app.dispatch7

// LambdaDispatcher (app/dispatch7/LambdaDispatcher.kt): its types but 3, 10, 11, 20 and the last
// branch, moved aside unchanged: library bodies under shortened names (Compose's lazy layouts,
// pager and text, Coil, kotlinx.serialization, the collections' toString) and app types of other
// versions or held nowhere (the audio player session, the reader's quiz, the evbevan view model's
// focus on an area posted as a Pair into its Int count). Each goes back when what it names is in.
// The file's imports:
import android.content.res.TypedArray
import android.view.MotionEvent
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.w0_2
import app.advent.DiscoverCategoryViewModel
import app.advent.ViewState
import app.privovan.result.Success
import app.environment3.ConfigViewModel
import app.di.zoekplaat.ZoekplaatViewModel
import app.feed.model.ClaimBase
import app.feed.model.DiscoverRow
import app.feed.model.PollItem
import app.homepage.AnswerPoll
import app.content2.LifecycleProperty
import navigation.TabNavigator
import app.playable.AtPosition
import app.playable.StartPosition
import app.player.context.PlayerContext
import app.player.progress.PositionProgress
import app.player.session.PlaybackConnection
import app.player.session.PlayerSession
import app.player.session.PlayerStateListener
import amalia.player.state.ProgressState
import app.util3.QuizAnswers
import app.reader.navigation.PuzzleViewModel
import sheet.SheetState
import app.ui.DateTimeUtils
import app.ui.DiscoverMapperKt
import app.ui.listeners.EdgePosition
import evbevan.EvbevanArea
import kotlin.math.abs
import kotlinx.serialization.descriptors.SerialDescriptor
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.components.cards.QuizAfterComicView
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.MainTabs
import nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.style.R
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer

// LambdaDispatcher.invoke, type 0
            0 -> (kind as j0.y_2).c(p1 as Int?)

// LambdaDispatcher.invoke, type 1
            1 -> {
                val state = kind as j0.c0_2
                // The argument is negated on entry and the result is negated again on return, so
                // the caller gets the consumed amount back in its own sign.
                var delta = -(p1 as Float)
                // A movement toward a direction whose check fails (d() for negative, c() for
                // positive) consumes nothing: delta is zeroed and 0 is returned.
                if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                    delta = 0.0f
                } else {
                    // Entry expects at most 0.5 still pending from the previous call, because the
                    // steps at the end of this branch keep g there. Otherwise f0.b_2.c receives
                    // the message.
                    if (!(abs(state.g) <= 0.5f)) {
                        f0.b_2.c("entered drag with non-zero pending scroll")
                    }
                    // g accumulates across calls, and no step is taken while its magnitude stays
                    // at or below 0.5. For example, two calls of 0.3 leave g at 0.3 after the
                    // first, and at 0.6 after the second, which triggers the step.
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val floor = state.g
                        val floor2 = dp.a_2.J(floor)
                        val consumeNextStep = state.e.value
                        val next =
                            (consumeNextStep as j0.q_2).f(
                                floor2,
                                !state.b,
                            )
                        // The candidate from state.e is kept when there is no state.c. When
                        // state.c exists, the candidate is kept only if state.c also yields a
                        // result for the same integer amount, and state.c is replaced by that
                        // result first.
                        val nextWithAssociatedItemKey: j0.q_2? = if (next == null) {
                            null
                        } else if (state.c != null) {
                            val value = state.c!!.f(floor2, true)
                            if (value != null) {
                                state.c = value
                                next
                            } else {
                                null
                            }
                        } else {
                            next
                        }

                        // With a candidate, the state is updated from it, and h receives the part
                        // of the original pending amount that g no longer holds. Without one,
                        // j?.k() runs and h receives the result of g() instead.
                        if (nextWithAssociatedItemKey != null) {
                            state.f(nextWithAssociatedItemKey, state.b, true)
                            ih.z1_2.t(state.r)
                            state.h(
                                floor - state.g,
                                nextWithAssociatedItemKey,
                            )
                        } else {
                            state.j?.k()
                            state.h(floor - state.g, state.g())
                        }
                    }

                    // Whatever could not be consumed as whole pixels is returned
                    if (!(abs(state.g) <= 0.5f)) {
                        // If more than 0.5 is still pending after the step, that remainder is
                        // subtracted from delta and g is cleared. For example, with 0.7 left from
                        // a delta of 2.7, the branch reports 2.0 as consumed.
                        delta -= state.g
                        state.g = 0.0f
                    }
                }

                (-delta)
            }

// LambdaDispatcher.invoke, type 2
            2 ->
                (
                    // Packs x = 0 into the high and the rounded offset into the low 32 bits
                    r3.n_2(
                        (0L shl 32) or
                            (
                                dp.a_2
                                    .J(
                                        (
                                            (
                                                kind as SheetState
                                            ).anchoredDraggableState
                                        ).m(),
                                    ).toLong() and 0xffffffffL
                            ),
                    )
                )

// LambdaDispatcher.invoke, type 4
            4 -> {
                // Renders one command as a list line: the command identical by reference to the
                // captured selection gets the marker " > ", and every other command gets three
                // spaces of the same width.
                val selected = kind as k3.h_2
                val command = p1 as k3.h_2
                du.g_2.z(if (selected === command) " > " else "   ").append(
                    when (command) {
                        is k3.a_2 -> {
                            // Commit and composing-text commands report only the text length and
                            // the new cursor position, never the text itself.
                            val text = StringBuilder("CommitTextCommand(text.length=")
                            text.append(command.a.F.length)
                            text.append(", newCursorPosition=")
                            ny.b_2.u(text, command.b, ')')
                        }
                        is k3.v_2 -> {
                            val text = StringBuilder("SetComposingTextCommand(text.length=")
                            text.append(command.a.F.length)
                            text.append(", newCursorPosition=")
                            ny.b_2.u(text, command.b, ')')
                        }
                        is k3.u_2 -> {
                            command.toString()
                        }
                        is k3.f_2 -> {
                            command.toString()
                        }
                        is k3.g_2 -> {
                            command.toString()
                        }
                        is k3.w_2 -> {
                            command.toString()
                        }
                        is k3.i_2 -> {
                            "FinishComposingTextCommand()"
                        }
                        is k3.e_2 -> {
                            "DeleteAllCommand()"
                        }
                        else ->
                            "Unknown EditCommand: "
                                .plus(
                                    kotlin.jvm.internal.a0_2.a
                                        .b(command.javaClass)
                                        .w() ?: "{anonymous EditCommand}",
                                )
                    },
                ).toString()
            }

// LambdaDispatcher.invoke, type 5
            5 -> {
                val kFunction = kind as kotlin.jvm.internal.e0_2
                val typeArgument = p1 as ip.b0_2

                // A null variance renders as the star projection "*". Otherwise ordinal 0 gives
                // the bare type text s, ordinal 1 gives "in " plus s, and ordinal 2 gives "out "
                // plus s.
                val variance = typeArgument.a
                val type = typeArgument.b
                val text =
                    if (variance == null) {
                        "*"
                    } else {
                        // A type of class e0_2 is rendered through c(true); any other type falls
                        // back to its toString.
                        val kType = type as? kotlin.jvm.internal.e0_2
                        val s = kType?.c(true) ?: type.toString()
                        when (variance.ordinal) {
                            0 -> s
                            1 -> "in $s"
                            2 -> "out $s"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                text
            }

// LambdaDispatcher.invoke, type 6
            6 -> {
                val lazyLayoutState = kind as l0.t_2
                // Same pending-scroll scheme as type 1, with o as the accumulator and a, b, d, h
                // and u in the roles that b, c, e, j and r play there.
                var delta = -(p1 as Float)
                val list = lazyLayoutState.d
                // hasFraction is false when the drag points toward a direction whose d() or c()
                // check fails, and then nothing is consumed.
                val hasFraction = (!(delta < 0.0f) || lazyLayoutState.d()) && (!(delta > 0.0f) || lazyLayoutState.c())
                if (!hasFraction) {
                    delta = 0.0f
                } else {
                    if (!(abs(lazyLayoutState.o) <= 0.5f)) {
                        f0.b_2.c("entered drag with non-zero pending scroll")
                    }
                    lazyLayoutState.o += delta
                    if (abs(lazyLayoutState.o) > 0.5f) {
                        val floor = lazyLayoutState.o
                        val floor2 = dp.a_2.J(floor)
                        val next =
                            (list.value as l0.l_2).f(floor2, !lazyLayoutState.a)
                        // As in type 1, a candidate survives only if b is absent or b also yields
                        // a value for the same integer amount, which then replaces b.
                        val nextPositionInMainAxisOrNull =
                            if (next == null) {
                                null
                            } else if (lazyLayoutState.b != null) {
                                val fill =
                                    lazyLayoutState.b!!.f(floor2, true)
                                if (fill != null) {
                                    lazyLayoutState.b = fill
                                    next
                                } else {
                                    null
                                }
                            } else {
                                next
                            }

                        if (nextPositionInMainAxisOrNull != null) {
                            lazyLayoutState.f(nextPositionInMainAxisOrNull, lazyLayoutState.a, true)
                            ih.z1_2.t(lazyLayoutState.u)
                            lazyLayoutState.h(
                                floor - lazyLayoutState.o,
                                nextPositionInMainAxisOrNull,
                            )
                        } else {
                            // Without a candidate, h receives the current value held in d rather
                            // than a new one.
                            lazyLayoutState.h?.k()
                            lazyLayoutState.h(
                                floor - lazyLayoutState.o,
                                list.value as l0.l_2,
                            )
                        }
                    }

                    // Whatever could not be consumed as whole pixels is returned
                    if (!(abs(lazyLayoutState.o) <= 0.5f)) {
                        delta -= lazyLayoutState.o
                        lazyLayoutState.o = 0.0f
                    }
                }

                (-delta)
            }

// LambdaDispatcher.invoke, type 7
            7 -> {
                val categoryFragmentParams = kind as PostCategoryFragment
                val args = p1 as Unit
                val value = categoryFragmentParams.N()
                // The tab switch happens only when N() returns a TabNavigator, and the cast that
                // follows requires that object to be a MainActivity. In every other case the
                // branch does nothing and returns Unit.
                if (value is TabNavigator) {
                    // Selects the tab whose id sits at index 1 of MainTabs.tabIds.
                    val position =
                        (MainTabs.tabIds[1] as Number).toInt()
                    (value as MainActivity).selectTab(
                        position,
                    )
                }
                Unit
            }

// LambdaDispatcher.invoke, type 8
            8 -> {
                val streamViewModel = kind as DiscoverCategoryViewModel
                // Every item of the row must be a ClaimBase, or the cast inside the loop throws.
                // Each item is mapped with mapContent(item, 0, 3).
                val items =
                    (mo.r_2.D0(p1 as List<*>) as DiscoverRow).items
                val destination = mo.s_2.p0(items, 10)
                val mappedItems = ArrayList<Any?>(destination)
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val response = iterator.next() as ClaimBase
                    mappedItems.add(
                        DiscoverMapperKt.mapContent(
                            response,
                            0,
                            3,
                        ),
                    )
                }

                // When the current state holds a Success, the new items are appended after the
                // existing ones, so repeated calls extend the list; a Success with null data
                // starts from an empty list. Any other state is replaced by a Success holding only
                // the new items.
                val nextItems =
                    if (streamViewModel.uiState.value.items is Success) {
                        val existingItems = streamViewModel.uiState.value.items as? Success
                        val successVal = existingItems?.data as `as`.b_2?

                        val outputList: MutableList<Any?> = if (successVal != null) {
                            mo.r_2.q1(
                                successVal,
                            )
                        } else {
                            ArrayList()
                        }

                        outputList.addAll(
                            mappedItems,
                        )
                        Success(
                            ip.j0_2.I(
                                outputList,
                            ),
                        )
                    } else {
                        Success(
                            ip.j0_2.I(
                                mappedItems,
                            ),
                        )
                    }

                // Retries until the state update is applied atomically
                var streamState: Any?
                while (true) {
                    // Each pass rereads uiState.value and copies it, so other fields changed in
                    // the meantime are kept. Only items is replaced, always with nextItems
                    // computed before the loop. The loop ends when i returns true.
                    streamState = streamViewModel.uiState.value
                    val isUpdated = streamViewModel.uiState.i(
                        streamState,
                        (streamState as ViewState).copy(
                            items = nextItems,
                        ),
                    )
                    if (isUpdated) {
                        break
                    }
                }

                fs.e0_2.A(
                    w0_2.d(
                        streamViewModel,
                    ),
                    streamViewModel.ioDispatcher,
                    null,
                    b1.m0_2(
                        0L,
                        streamViewModel,
                        null,
                        4,
                    ),
                    2,
                )
                // retries grows by 30 on every call of this branch, after the state update and the
                // launch above.
                streamViewModel.retries += 30
            }

// LambdaDispatcher.invoke, type 9
            9 -> {
                val sliderValueHandler = kind as m0.h0_2
                val sliderNewValue = p1 as Float
                val configState = sliderValueHandler.b
                // When o() is 0 the division is skipped and the quotient is 0.0f, which avoids
                // infinity or NaN. The resulting index is an offset added to k() before j maps the
                // sum to the target passed to s.i.
                var index =
                    dp.a_2.J(
                        if (configState.o() == 0) {
                            0.0f
                        } else {
                            sliderNewValue / configState.o()
                        },
                    )
                val config =
                    configState.k()
                val target = configState.j(config + index)
                configState.s.i(target)
            }

// LambdaDispatcher.invoke, type 12
            12 -> if (p1 === (kind as mo.a_2)) "(this Collection)" else p1.toString()

// LambdaDispatcher.invoke, type 13
            13 -> {
                val map = kind as mo.f_2
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself prints as "(this Map)", which keeps a
                // self-containing map from recursing endlessly in toString. For example, an entry
                // mapping "a" to the map gives "a=(this Map)".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

// LambdaDispatcher.invoke, type 14
            14 -> {
                val alertDialogRef = kind as DuckItemCard
                val incomingArray = p1 as TypedArray
                alertDialogRef.subtitle = incomingArray.getText(R.styleable.DuckCard_subtitle)
                alertDialogRef.description = incomingArray.getText(R.styleable.DuckCard_description)
                alertDialogRef.setTag(incomingArray.getText(R.styleable.DuckCard_tag))
                val durationId = R.styleable.DuckCard_imagePosition
                // An absent imagePosition attribute reads as -1. Whenever G0 returns null for the
                // number, the card falls back to EdgePosition.TOP.
                val durationString = incomingArray.getInt(durationId, -1)
                val imagePositionNullableValue = mo.r_2.G0(
                    durationString,
                    EdgePosition.all,
                ) as EdgePosition?
                alertDialogRef.imagePosition =
                    imagePositionNullableValue
                        ?: EdgePosition.TOP
            }

// LambdaDispatcher.invoke, type 15
            15 -> {
                val quizAfterComicView = kind as QuizAfterComicView
                val quiz = p1 as DuckQuizAnswer
                val selectedQuestion = quizAfterComicView.item
                // selectedPosition is -1 both when no question is set and when the answer is not
                // among the question's items, since indexOf returns -1 for a missing element.
                quizAfterComicView.selectedPosition =
                    if (selectedQuestion != null) {
                        selectedQuestion.answers.items.indexOf(quiz)
                    } else {
                        -1
                    }

                val questionForAnswers = quizAfterComicView.item
                // The list handed to the adapter comes from QuizAnswers.selectAnswer, or is null
                // when no question is set. The same list decides correctness below.
                val selectedQuestionWithAnswers: List<DuckQuizAnswer>? =
                    if (questionForAnswers != null) {
                        QuizAnswers.selectAnswer(questionForAnswers.answers, quiz).items
                    } else {
                        null
                    }

                quizAfterComicView.adapter.l(
                    selectedQuestionWithAnswers,
                )
                val afterAnswerImage =
                    quizAfterComicView
                        .item
                        ?.afterAnswerImage
                quizAfterComicView.loadImage(
                    afterAnswerImage,
                )
                val selectedAnswerIndex =
                    quizAfterComicView
                        .onAnswerClicked
                if (selectedAnswerIndex != null) {
                    val questionId = quiz.text
                    // The answer counts as correct when at least one entry of that list has type
                    // CORRECT; a null or empty list gives false.
                    val isAnswerCorrect = if (selectedQuestionWithAnswers != null &&
                        !selectedQuestionWithAnswers.isEmpty()
                    ) {
                        selectedQuestionWithAnswers.any { it.type == CorrectState.CORRECT }
                    } else {
                        false
                    }
                    // The click callback runs only when one is set, and receives the answer's
                    // text, the list and the flag. The variable named questionId holds the answer
                    // text.
                    selectedAnswerIndex.f(
                        questionId,
                        selectedQuestionWithAnswers,
                        isAnswerCorrect,
                    )
                }
                Unit
            }

// LambdaDispatcher.invoke, type 16
            16 -> {
                val observer = kind as LifecycleProperty
                val fragment = p1 as LifecycleOwner
                // Removes the observer from the previous owner's lifecycle before adding it to the
                // new one, so it stays registered on one lifecycle at a time; with no previous
                // owner, the removal is skipped. owner is updated last.
                val fragmentLifecycle =
                    observer.owner?.lifecycle
                fragmentLifecycle?.removeObserver(
                    observer,
                )
                fragment.lifecycle.addObserver(
                    observer,
                )
                observer.owner = fragment
            }

// LambdaDispatcher.invoke, type 17
            17 -> {
                val consumer = kind as xa.j_2
                val requestBuilder = p1 as nb.j_2
                // Returns the captured consumer unchanged; p1 is only cast to nb.j_2 and not
                // otherwise used.
                consumer
            }

// LambdaDispatcher.invoke, type 18
            18 -> {
                val locationField = kind as kotlin.jvm.internal.x_2
                val stepValue = p1 as fc0.b_2
                // Both reads take E before it is incremented, so the label uses the old counter.
                // For example, with E = 4 and d = "x" the result is "4:x" and E becomes 5.
                val versionString = locationField.E
                val versionHash = locationField.E
                locationField.E = versionHash + 1
                "$versionString:" +
                    stepValue.d
            }

// LambdaDispatcher.invoke, type 19
            19 -> {
                val puzzleViewModel = kind as PuzzleViewModel
                val zoneArea = p1 as EvbevanArea
                val puzzleFifthStateNavigation =
                    puzzleViewModel.itemCountState
                val topLeftCornerX = zoneArea.topLeft.x
                val bottomRightX =
                    zoneArea.bottomRight.x
                val halfWidth = 2f
                // Each coordinate is the midpoint of the area's corners. For example, topLeft (10,
                // 20) and bottomRight (30, 60) give (20.0, 40.0).
                val centerXPos =
                    topLeftCornerX +
                        (bottomRightX - topLeftCornerX) /
                        halfWidth
                val topLeftCornerY = zoneArea.topLeft.y
                val bottomRightY =
                    zoneArea.bottomRight.y
                val halfHeight = 2f
                val centerYPos =
                    topLeftCornerY +
                        (bottomRightY - topLeftCornerY) /
                        halfHeight
                val focusRegionCoordinate =
                    Pair(
                        centerXPos,
                        centerYPos,
                    )
                // The midpoint Pair goes to itemCountState.i as the focus point.
                puzzleFifthStateNavigation.i(
                    focusRegionCoordinate,
                )
            }

// LambdaDispatcher.invoke, type 21
            21 -> {
                val selectionRange = kind as b1.m_2
                val size =
                    p1 as c3.m_2
                val accessibilityProp =
                    b1.k0_2.c
                // The entry is rebuilt on every call, so it carries the value selectionRange.a()
                // returns at that moment.
                val accessibilityValue =
                    b1.j0_2(
                        q0.d0_2.Cursor,
                        selectionRange.a(),
                        b1.i0_2.Middle,
                        true,
                    )
                size.j(
                    accessibilityProp,
                    accessibilityValue,
                )
            }

// LambdaDispatcher.invoke, type 22
            22 -> {
                val simpleWrappedModel = kind as q0.g1_2
                var delta = p1 as Float
                val animatable = simpleWrappedModel.a
                val nextAnimatableValue =
                    animatable.h() + delta
                val threshold =
                    simpleWrappedModel.b.h()
                // The applied delta is clamped so that h() plus it stays between 0 and b.h(). With
                // h() = 8 and b.h() = 10, a delta of 5 becomes 2 and a delta of -12 becomes -8.
                // The clamped amount is also the return value.
                val coercedDelta =
                    when {
                        nextAnimatableValue > threshold -> {
                            val remainder =
                                simpleWrappedModel.b.h() - animatable.h()
                            remainder
                        }
                        nextAnimatableValue < 0.0f -> -animatable.h()
                        else -> delta
                    }

                animatable.i(
                    animatable.h() + coercedDelta,
                )
                coercedDelta
            }

// LambdaDispatcher.invoke, type 23
            23 -> {
                val itemIdentifier = kind as ConfigViewModel
                val finalItemId = p1 as String
                // The Pair keeps the requested key together with the looked-up string, or with
                // null when parsedPayload is null.
                val stringValue =
                    itemIdentifier.parsedPayload?.getString(finalItemId)
                val itemIdValue =
                    Pair(
                        finalItemId,
                        stringValue,
                    )
                itemIdValue
            }

// LambdaDispatcher.invoke, type 24
            24 -> {
                val session = kind as PlayerSession
                val mediaController = p1 as c8.y_2
                val connector = session.connector
                val playable = session.playable
                val components =
                    connector.components
                // The new context pairs the session's playable and the given controller with the
                // connector's queue, registry and media item. PlaybackConnection is then built
                // around that context.
                val playerContext = PlayerContext(
                    playable,
                    mediaController,
                    components.queue,
                    components.playerRegistry,
                    components.mediaItem,
                )
                val mediaSubscriber =
                    connector.mediaSubscriber
                val endStreamObserver =
                    connector.endStreamObserver
                val localPlaybackConnection =
                    PlaybackConnection(
                        playable,
                        playerContext,
                        mediaSubscriber,
                        endStreamObserver,
                    )
                val playerEventListener =
                    PlayerStateListener(
                        session,
                    )
                val player =
                    localPlaybackConnection.player
                // The state listener is attached to both the connection's listeners and the player
                // only when the connection has a player. session.controller is replaced by the new
                // connection either way.
                if (player != null) {
                    localPlaybackConnection.listeners.add(
                        playerEventListener,
                    )
                    player.addListener(
                        playerEventListener,
                    )
                }
                session.controller =
                    localPlaybackConnection
            }

// LambdaDispatcher.invoke, type 25
            25 -> {
                var startPosition = kind as StartPosition
                val playbackConnection =
                    p1 as PlaybackConnection
                val playerContext =
                    playbackConnection.context
                val registry = playerContext.playerRegistry
                val controller = playerContext.mediaController
                val queue = playerContext.queue
                val current = queue.current()
                val playable = playerContext.playable
                // When the queue's current entry already equals this playable, only controller.j()
                // is called and no other setup is done.
                if (current == playable) {
                    controller.j()
                } else {
                    val player =
                        registry.playerFor(playable)
                    val queued = queue.current()
                    // When the queue's current entry has the same id as the playable, the start
                    // position is taken from that entry's player, provided its state is a
                    // ProgressState with a PositionProgress. Otherwise the captured StartPosition
                    // is kept.
                    if (queued?.id() == playable.id() && current != null) {
                        val playbackState =
                            registry.playerFor(current).state.playbackState
                        val progress =
                            (playbackState as? ProgressState)?.progress() as? PositionProgress
                        if (progress != null) {
                            startPosition = AtPosition(progress.position)
                        }
                    }

                    // The chosen start position is stored on the player before f() and a() run.
                    // Those two calls happen only if the queue's current id still matches the
                    // playable.
                    player.startPosition = startPosition
                    val latest = queue.current()
                    if (latest?.id() == playable.id()) {
                        controller.f()
                        controller.a()
                    }

                    val volume =
                        player.state.settings.volume
                    val volumeTarget =
                        controller.F
                    controller.g()
                    // A volume outside 0..1 is reported through a6.a_2.b with the message naming
                    // that range.
                    a6.a_2.b("volume must be between 0 and 1", volume >= 0.0f && volume <= 1.0f)
                    // When the controller target is not connected, T is skipped and r is called
                    // with a note that setVolume() is ignored. The media item below is handled the
                    // same way with F.
                    if (!volumeTarget.z()) {
                        a6.a_2.r("MediaController", "The controller is not connected. Ignoring setVolume().")
                    } else {
                        volumeTarget
                            .T(
                                volume,
                            )
                    }

                    val mediaItem =
                        playerContext.mediaItem
                    controller.g()
                    a6.a_2.f("mediaItems must not be null", mediaItem)
                    val itemTarget =
                        controller.F
                    if (!itemTarget.z()) {
                        a6.a_2.r("MediaController", "The controller is not connected. Ignoring setMediaItem().")
                    } else {
                        itemTarget.F(
                            mediaItem,
                        )
                    }

                    // c() and then j() end the sequence, after the volume and the media item have
                    // been passed on.
                    controller.c()
                    controller.j()
                }
            }

// LambdaDispatcher.invoke, type 26
            26 -> {
                val builderRef = kind as rs.b_2
                val descriptorBuilder =
                    p1 as ts.a_2
                // Adds two elements in order, "type" then "value". The value's descriptor is named
                // kotlinx.serialization.Polymorphic with builderRef.a.w() inside the angle
                // brackets, and has no child descriptors.
                ts.a_2.a(
                    descriptorBuilder,
                    "type",
                    vs.w1_2.b,
                )
                val valueDescriptor =
                    r3.j_2.K(
                        "kotlinx.serialization.Polymorphic<${
                            builderRef.a.w()
                        }>",
                        ts.i_2.c,
                        arrayOf<SerialDescriptor>(),
                    )
                ts.a_2.a(
                    descriptorBuilder,
                    "value",
                    valueDescriptor,
                )
                descriptorBuilder.b = mo.x_2.E
            }

// LambdaDispatcher.invoke, type 27
            27 -> {
                val toolbarInstance = kind as DuckHeroToolbar
                val toolbarStyle = p1 as TypedArray
                // Each attribute is optional. The title and the image are shown only when present,
                // full width defaults to false, and the menu is inflated only when the options
                // attribute has a value.
                val title =
                    toolbarStyle.getText(R.styleable.DuckHeroToolbar_title)
                if (title != null) {
                    toolbarInstance.showTitle(title.toString())
                }

                val isFull =
                    toolbarStyle.getBoolean(R.styleable.DuckHeroToolbar_isFullWidth, false)
                toolbarInstance.setFullWidth(isFull)
                val drawableValue = toolbarStyle.getDrawable(R.styleable.DuckHeroToolbar_drawable)
                if (drawableValue != null) {
                    // ScaleType.CENTER places the drawable at its own size in the middle without
                    // scaling it to the view.
                    toolbarInstance.showImage(drawableValue, ImageView.ScaleType.CENTER)
                }
                if (toolbarStyle.hasValue(R.styleable.DuckHeroToolbar_options)) {
                    toolbarInstance.inflateMenu(
                        toolbarStyle.getResourceId(R.styleable.DuckHeroToolbar_options, 0),
                    )
                }
                Unit
            }

// LambdaDispatcher.invoke, type 28
            28 -> {
                val rect = kind as b2.c_2
                val density = p1 as r3.e_2
                // Both coordinates are truncated toward zero by toInt before packing; for example,
                // 3.9 becomes 3 and -2.5 becomes -2.
                val left = rect.a.toInt().toLong()
                val top = rect.b.toInt().toLong()
                // Packs x into the high and y into the low 32 bits
                val packedValue = (top and 0xffffffffL) or (left shl 32)
                r3.n_2(packedValue)
            }
