/*
 * Runs thirty different coroutine bodies from one class, picking the body by caseIndex and the
 * object it acts on by receiver. A start goes through invoke, which asks create for a fresh copy
 * holding the same receiver and index, then calls invokeSuspend on that copy with Unit.
 * invokeSuspend switches first on caseIndex and then on label, the stored resume point, so each
 * resumption continues right after the call that suspended. Most bodies start a flow or a call on
 * the receiver and hand its items to a ReceiverCollector tagged with a case-specific number. A few
 * return a value instead of Unit, such as a network result, a stored preference or a query
 * outcome.
 */
package app.coroutines

import app.coroutines.d_2
import app.coroutines.e0_2
import app.coroutines.h1_2
import app.coroutines.h2_2
import app.coroutines.i1_2
import app.coroutines.n0_2
import app.coroutines.o1_2
import app.coroutines.q1_2
import app.coroutines.r0_2
import app.coroutines.t2_2
import app.coroutines.u_2
import android.os.CancellationSignal
import api.ApiClient
import backgrounds.DefaultBackgroundRepository
import bookmarkdao.PodcastBookmarkDaoImpl
import bookmarks.PodcastBookmarkRepository
import app.activity.base.PrivoVanBenefitsViewModel
import collections.CollectionType
import app.collection2.CollectionViewModel
import content.ContentViewModel
import content.ReceiverCollector
import editionlist.EditionsViewModel
import app.edition.ui.EditionsOverviewViewModel
import app.compose.content.k3_2
import app.compose.content.o7_2
import fastticks.FastTickSubscriber
import app.ui.e8_2
import app.ui.o9_2
import app.ui.w9_2
import flows.SourceFlows
import java.util.ArrayList
import loaderimpl.DefaultLoader
import loading.LoadingViewModel
import nl.garnolin.donaldduck.presentation.background.DuckConstraintLayout
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView
import nl.garnolin.donaldduck.presentation.background.DuckTintedMaterialSwitch
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl
import observed.ObservedStateViewModel
import refresh.RefreshViewModel
import remote.RemoteDataSource
import results.LoadingResult
import slowticks.SlowTickSubscriber
import sources.SourceViewModel
import storage.StoredPreference
import util.NetworkResults

/**
 * Coroutine body chosen by [caseIndex]; [receiver] is the object that body works on.
 */
class IndexedSuspendLambda : so.i_2, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body: 0 before its first step, then the value stored just before
     * each call that may suspend, so the next invokeSuspend jumps to the code after that call.
     * Most cases accept only 0 and 1; cases 3, 5, 12, 15 and 17 also use 2, and any other value
     * raises the 'resume before invoke' error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects which body create and invokeSuspend run. Indexes 0 to 28 each have their own branch;
     * every other value, negative or above 28, runs the SourceViewModel body, and create relabels
     * such a copy as 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Stored untyped and cast to the case's expected type both in create and in the body, so a
     * receiver of the wrong type fails with ClassCastException when create runs. A null receiver
     * passes create's nullable casts but fails the non-null cast in most bodies; only case 20
     * handles null, by returning at once.
     */
    @JvmField
    val receiver: Any?

    constructor(receiver: Any?, completion: kotlin.coroutines.Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        // Both constructors set the same two fields and pass arity 2 and the completion to the
        // superclass. They differ only in argument order, and create uses this one for every case
        // except 4 and 19.
        this.caseIndex = caseIndex
        this.receiver = receiver
    }

    /**
     * Receiver-second variant used by create for cases 4 and 19; the object it builds is the same
     * as with the other constructor.
     */
    constructor(completion: kotlin.coroutines.Continuation<Any?>?, receiver: Any?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
    }

    /**
     * Builds a fresh instance for one run with the same receiver and case, handing the completion
     * on; the value argument is not used. Each case casts the receiver to its expected type first,
     * and the else branch pins the index to 29. An out-of-range index such as 40 therefore becomes
     * 29 in the copy, which still reaches the same else body.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return when (caseIndex) {
            // Cases 0, 16 and 23 share the receiver type n0_2 but run different bodies: 0 and 23
            // call invoke on it, while 16 calls c and maps a response.
            0 -> IndexedSuspendLambda((receiver as n0_2?) as Any?, completion, 0)
            1 -> IndexedSuspendLambda(receiver as i1_2?, completion, 1)
            2 -> IndexedSuspendLambda(receiver as q1_2?, completion, 2)
            3 -> IndexedSuspendLambda(receiver as h2_2?, completion, 3)
            4 -> IndexedSuspendLambda(completion, receiver as z0.h_2?, 4)
            5 -> IndexedSuspendLambda(receiver as ContentViewModel?, completion, 5)
            6 -> IndexedSuspendLambda(receiver as kotlin.jvm.functions.Function1?, completion, 6)
            7 -> IndexedSuspendLambda(receiver as DuckConstraintLayout?, completion, 7)
            8 -> IndexedSuspendLambda(receiver as DuckTintedBottomNavigationView?, completion, 8)
            9 -> IndexedSuspendLambda(receiver as DuckTintedMaterialSwitch?, completion, 9)
            10 -> IndexedSuspendLambda(receiver as c0.s1_2?, completion, 10)
            11 -> IndexedSuspendLambda(receiver as FastTickSubscriber?, completion, 11)
            12 -> IndexedSuspendLambda(receiver as EditionsOverviewViewModel?, completion, 12)
            13 -> IndexedSuspendLambda(receiver as ObservedStateViewModel?, completion, 13)
            14 -> IndexedSuspendLambda(receiver as SlowTickSubscriber?, completion, 14)
            15 -> IndexedSuspendLambda(receiver as EditionsViewModel?, completion, 15)
            16 -> IndexedSuspendLambda((receiver as n0_2?) as Any?, completion, 16)
            17 -> IndexedSuspendLambda(receiver as PrivoVanBenefitsViewModel?, completion, 17)
            18 -> IndexedSuspendLambda(receiver as RefreshViewModel?, completion, 18)
            19 -> IndexedSuspendLambda(completion, receiver as RemoteDataSource?, 19)
            20 -> IndexedSuspendLambda(receiver as a2.s_2?, completion, 20)
            21 -> IndexedSuspendLambda(receiver as k3_2?, completion, 21)
            22 -> IndexedSuspendLambda(receiver as o7_2?, completion, 22)
            23 -> IndexedSuspendLambda((receiver as n0_2?) as Any?, completion, 23)
            24 -> IndexedSuspendLambda(receiver as StoredPreference?, completion, 24)
            25 -> IndexedSuspendLambda(receiver as LoadingViewModel?, completion, 25)
            26 -> IndexedSuspendLambda(receiver as CollectionViewModel?, completion, 26)
            27 -> IndexedSuspendLambda((receiver as c5.x_2?) as Any?, completion, 27)
            28 -> IndexedSuspendLambda(receiver as PodcastBookmarkRepository?, completion, 28)
            else -> IndexedSuspendLambda(receiver as SourceViewModel?, completion, 29)
        }
    }

    /**
     * Entry point when the lambda is started with a scope and a continuation. It never runs this
     * instance's body directly but a fresh copy from create, so label always begins at 0 and one
     * instance can be started more than once.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The scope is only handed to create, which does not use it.
        val coroutineScope = scope as kotlinx.coroutines.CoroutineScope?
        val completion = continuation as kotlin.coroutines.Continuation<Any?>
        // For case 3 the copy's return value is dropped and COROUTINE_SUSPENDED is reported
        // instead; the case-3 body itself returns nothing else either.
        if (caseIndex == 3) {
            // This body never completes normally.
            (create(coroutineScope, completion) as IndexedSuspendLambda).invokeSuspend(kotlin.Unit)
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        // Every other case passes through whatever the first step returns. That is
        // COROUTINE_SUSPENDED when the step suspended, otherwise the body's final value: Unit for
        // most cases, a result object for 4, 16 and 19, or the awaited value for 10, 24 and 28.
        return (create(coroutineScope, completion) as IndexedSuspendLambda).invokeSuspend(kotlin.Unit)
    }

    /**
     * Runs or resumes the body for caseIndex. On the first call result is Unit and label is 0. On
     * each resumption result carries the outcome of the call that suspended, label names where to
     * continue, and each branch passes result to v2.o0_2.C before using it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by reference against each callee's return value to tell a suspension from a
        // finished call.
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        // Defaults to Unit and is set to the suspended marker when a call suspends, so a branch
        // can fall through to a single return.
        var returned: Any? = kotlin.Unit

        when (caseIndex) {
            // Calls invoke on the n0_2 receiver with this as the continuation. A return other than
            // the suspended marker ends the body with Unit, and a later resume at label 1 also
            // ends it with Unit, so the callee's value is never passed on.
            0 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val task = receiver as n0_2
                        // Stored before the call so that a resume lands in the label-1 branch
                        // below.
                        label = 1
                        if (task.invoke(this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Creates three new x_2 objects and passes them, together with the node, to an h1_2
            // collector. It then starts collecting node.S.a into that collector.
            1 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val firstRef = kotlin.jvm.internal.x_2()
                        val secondRef = kotlin.jvm.internal.x_2()
                        val thirdRef = kotlin.jvm.internal.x_2()
                        val node = receiver as i1_2
                        val interactions = node.S.a
                        val collector = h1_2(firstRef, secondRef, thirdRef, node, 0)
                        label = 1
                        interactions.b(collector, this)
                        // The branch reports suspension whatever interactions.b returns, so this
                        // body ends only through a later resume at label 1, which yields Unit.
                        returned = suspended
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Passes the q1_2 receiver and null to o9_2.a. The body finishes with Unit either at
            // once or after a resume at label 1.
            2 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val node = receiver as q1_2
                        label = 1
                        if (o9_2.a(node, null, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Loops forever over the h2_2 receiver. Its X and c0 fields are re-read on every
            // round, so changes made to them elsewhere take effect on the next pass.
            3 -> {
                val node = receiver as h2_2
                // Here label is one of three resume points: 0 for a fresh start, 1 after waiting
                // on c0, and 2 after the frame call.
                val state = label
                when (state) {
                    0, 1 -> v2.o0_2.C(result)

                    // Resumed after the frame call: this finishes that round by calling d on X, if
                    // X is still set, before the wait on c0.
                    2 -> {
                        v2.o0_2.C(result)
                        val animation = node.X
                        if (animation != null) {
                            (animation as t2_2).d()
                        }
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A resume at label 1 has just finished waiting on c0, so it skips this wait and
                // goes straight to the loop; labels 0 and 2 wait first. For example, a fresh start
                // waits on c0, while a resume with 1 runs a frame at once if X is set. When c0 is
                // null the wait is skipped.
                if (state != 1) {
                    val channel = node.c0
                    if (channel != null) {
                        label = 1
                        if (channel.e(this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Runs a frame while X is set, then waits on c0 before the next round.
                while (true) {
                    // When X is null the frame step is skipped and only c0 is awaited this round.
                    if (node.X != null) {
                        // The frame call is made through j1.y_2.t on this coroutine's context,
                        // with an r0_2(1) value wrapped in j1.y0_2. Label 2 is stored first, so
                        // the resume runs the d() call in the label-2 branch above.
                        val frameAction = r0_2(1)
                        label = 2
                        if (j1.y_2.t(context).f0(j1.y0_2(frameAction, 0), this) == suspended) {
                            break
                        }
                        // Reached only when the frame call returned without suspending, so d is
                        // called here instead of in the label-2 branch.
                        val animation = node.X
                        if (animation != null) {
                            (animation as t2_2).d()
                        }
                    }
                    val channel = node.c0
                    if (channel != null) {
                        // Label 1 makes the next resume skip the pre-loop wait and start a new
                        // round.
                        label = 1
                        if (channel.e(this) == suspended) {
                            break
                        }
                    }
                }
                // Both exits from the loop are suspensions, so this body only ever hands back
                // COROUTINE_SUSPENDED.
                return suspended
            }

            // Performs one request through the ApiClient in z0.h_2's F field and turns the
            // retrofit2.Response into a result with NetworkResults.parseResponse. An Exception
            // from the request, from parsing, or thrown by v2.o0_2.C on the label-1 path becomes
            // NetworkResults.toError after a debug log line.
            4 -> {
                val state = label
                // Only labels 0 and 1 are valid, and this check runs before anything else.
                if (state != 0 && state != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                // At label 0 this check sits outside the try, so an exception it throws is not
                // turned into an error result; at label 1 the same check runs inside the try.
                if (state == 0) {
                    v2.o0_2.C(result)
                }
                val failure: Exception = try {
                    val response: Any?
                    if (state == 1) {
                        v2.o0_2.C(result)
                        // Resumed: the value of the request that suspended arrives as result.
                        response = result
                    } else {
                        val api = (receiver as z0.h_2).F as ApiClient
                        label = 1
                        response = api.request(this)
                        // Label 1 was stored before the call, so the next invokeSuspend takes the
                        // resumed path above.
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    // The cast to retrofit2.Response throws ClassCastException for any other
                    // value, and the catch below turns that into an error result too.
                    return NetworkResults.parseResponse(response as retrofit2.Response<*>)
                } catch (ex: Exception) {
                    ex
                }
                // Logged through Timber at debug level, with a message built by u_2.o from the
                // prefix text and the exception.
                timber.log.Timber.d(u_2.o("Network request failed to parse, ", failure))
                // The exception is returned as a value rather than rethrown; Throwables that are
                // not Exceptions are not caught here.
                return NetworkResults.toError(failure)
            }

            // Has two suspension points: obtaining the flow from contentRepository.observe (label
            // 1) and collecting it into ReceiverCollector(0, viewModel) (label 2). observe
            // receives contentKey, mo.y_2.E and a j0.a0_2(23) value.
            5 -> {
                val viewModel = receiver as ContentViewModel
                val flow: Any?
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val repository = viewModel.contentRepository
                        val key = viewModel.contentKey
                        // Label is set before observe, so if observe suspends, the flow comes back
                        // as result at label 1 and the code below collects it.
                        label = 1
                        val transform = j0.a0_2(23)
                        flow = repository.observe(key, mo.y_2.E, transform)
                        if (flow == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        flow = result
                    }

                    // Resumed after collection ended: nothing is left to do, so the body returns
                    // Unit.
                    2 -> {
                        v2.o0_2.C(result)
                        return returned
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Collection starts here on both the direct path and the resumed path.
                val collector = ReceiverCollector(0, viewModel)
                label = 2
                if ((flow as kotlinx.coroutines.flow.Flow<Any?>).b(collector, this) == suspended) {
                    return suspended
                }
                return returned
            }

            // Calls invoke on a Function1 receiver with this continuation. The body ends with Unit
            // whether the call finishes at once or resumes at label 1.
            6 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val task = receiver as kotlin.jvm.functions.Function1
                        label = 1
                        if (task.invoke(this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Observes the background for a key that ny.b_2.s builds from the layout's
            // backgroundKey and the "DuckConstraintLayout_" text. The flow is then wrapped with
            // `is`.s_2 and an az.d_2 value and collected into ReceiverCollector(1, layout).
            7 -> {
                val layout = receiver as DuckConstraintLayout
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val repository = layout.repository
                        val key = ny.b_2.s(layout.backgroundKey, "DuckConstraintLayout_")
                        // A repository that is not a DefaultBackgroundRepository fails here with
                        // ClassCastException.
                        val backgrounds = (repository as DefaultBackgroundRepository).observeBackground(key)
                        val startAction = az.d_2(2, null, 2)
                        val flow = `is`.s_2(startAction, backgrounds)
                        val collector = ReceiverCollector(1, layout)
                        label = 1
                        if (flow.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Reads colorsFlow from the view's generatedColors. When it is null, one is built from
            // an o1_2 producer and stored back, so later readers of the same generatedColors reuse
            // that flow instead of building another.
            8 -> {
                val view = receiver as DuckTintedBottomNavigationView
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val generatedColors = view.generatedColors
                        var colors = generatedColors.colorsFlow
                        if (colors == null) {
                            val producer = o1_2(generatedColors, "DuckTintedBottomNavigationView", null, 2)
                            colors = c5.p_2(producer)
                            generatedColors.colorsFlow = colors
                        }
                        // The colors pass through e8_2.a with an r0_2(9) value before collection
                        // into ReceiverCollector(2, view); case 9 collects the colors without this
                        // step.
                        val mapped = e8_2.a(colors, r0_2(9))
                        val collector = ReceiverCollector(2, view)
                        label = 1
                        if (mapped.collect(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Uses the same lazy creation and storing of colorsFlow as case 8, tagged here with
            // "DuckTintedMaterialSwitch". The flow then goes straight into ReceiverCollector(3,
            // materialSwitch).
            9 -> {
                val materialSwitch = receiver as DuckTintedMaterialSwitch
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val generatedColors = materialSwitch.generatedColors
                        var colors = generatedColors.colorsFlow
                        if (colors == null) {
                            val producer = o1_2(generatedColors, "DuckTintedMaterialSwitch", null, 2)
                            colors = c5.p_2(producer)
                            generatedColors.colorsFlow = colors
                        }
                        val collector = ReceiverCollector(3, materialSwitch)
                        label = 1
                        if (colors.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Takes the f field of the c0.s1_2 receiver as an hs.h_2 channel, wraps it in d_2, and
            // returns whatever fs.e0_2.m returns. The suspended marker or the final value
            // therefore reaches the caller unchanged.
            10 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val channel = (receiver as c0.s1_2).f as hs.h_2<Any?>
                        label = 1
                        return fs.e0_2.m(d_2(channel, null, 12), this)
                    }

                    // On resume the awaited value itself becomes the body's result, not Unit.
                    1 -> {
                        v2.o0_2.C(result)
                        return result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects kotlinx ticker(500L) into ReceiverCollector(4, subscriber). With that
            // library's defaults the first tick comes after 500 ms and then one every 500 ms,
            // about two per second, until collection ends.
            11 -> {
                val subscriber = receiver as FastTickSubscriber
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val ticks = kotlinx.coroutines.channels.ticker(500L)
                        val collector = ReceiverCollector(4, subscriber)
                        label = 1
                        if (ticks.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Builds the editions flow from editionsRepository and overviewId() through zz.b_2,
            // w9_2.b and w9_2.c, with an xy.b_2(18) value and a pz.f_2 start value. It then joins
            // this flow with the status flow for the same id and collects the result into
            // ReceiverCollector(5, viewModel).
            12 -> {
                val viewModel = receiver as EditionsOverviewViewModel
                val flow: Any?
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val repository = viewModel.editionsRepository
                        // overviewId() is read here and again for observeStatus below. If building
                        // the editions flow suspends, the second read happens only after the
                        // resume.
                        val overviewId = viewModel.overviewId()
                        label = 1
                        val editions = w9_2.c(w9_2.b(zz.b_2(repository, overviewId, null, 1)), xy.b_2(18))
                        val startAction = pz.f_2(2, null, 16)
                        flow = `is`.s_2(startAction, editions)
                        if (flow == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        flow = result
                    }

                    2 -> {
                        v2.o0_2.C(result)
                        return returned
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Built on both the direct path and the label-1 path, so the status flow is
                // created once per run.
                val statuses = viewModel.statusRepository.observeStatus(viewModel.overviewId(), "EditionsOverviewViewModel")
                val combineAction = a50.d_2(3, null, 1)
                // `is`.l0_2 receives both flows and an a50.d_2 value. Its result is wrapped with
                // another `is`.s_2 start value and passed to `is`.n_2.i before collection.
                val combined = `is`.l0_2(flow as kotlinx.coroutines.flow.Flow<Any?>, statuses, combineAction)
                val startAction = az.d_2(2, null, 7)
                val distinct = `is`.n_2.i(`is`.s_2(startAction, combined))
                val collector = ReceiverCollector(5, viewModel)
                label = 2
                if (distinct.b(collector, this) == suspended) {
                    return suspended
                }
                return returned
            }

            // Turns stateSource into a flow through sb0.e_2 and c5.p_2 and adds a pz.f_2 start
            // value. It then passes that flow and source.G, cast to CoroutineDispatcher, to
            // `is`.n_2.p before collecting into ReceiverCollector(6, viewModel).
            13 -> {
                val viewModel = receiver as ObservedStateViewModel
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val source = viewModel.stateSource
                        val producer = sb0.e_2(source, null)
                        val flow = c5.p_2(producer)
                        val startAction = pz.f_2(2, null, 13)
                        // A G field that is not a CoroutineDispatcher fails here with
                        // ClassCastException before any collection starts.
                        val observed = `is`.n_2.p(`is`.s_2(startAction, flow), source.G as kotlinx.coroutines.CoroutineDispatcher)
                        val collector = ReceiverCollector(6, viewModel)
                        label = 1
                        if (observed.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Same as case 11 but with ticker(1000L): one tick per second, the first after 1000
            // ms, collected into ReceiverCollector(7, subscriber).
            14 -> {
                val subscriber = receiver as SlowTickSubscriber
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val ticks = kotlinx.coroutines.channels.ticker(1000L)
                        val collector = ReceiverCollector(7, subscriber)
                        label = 1
                        if (ticks.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Works like case 12 without the status flow. The editions come from n0_2 over
            // editionsRepository, and dp.a_2.N with an a50.e_2 value is applied before collecting
            // into ReceiverCollector(8, viewModel).
            15 -> {
                val viewModel = receiver as EditionsViewModel
                val flow: Any?
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val repository = viewModel.editionsRepository
                        label = 1
                        val editions = w9_2.c(w9_2.b(n0_2(repository, null, 10)), xy.b_2(19))
                        val startAction = pz.f_2(2, null, 15)
                        flow = `is`.s_2(startAction, editions)
                        if (flow == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        flow = result
                    }

                    2 -> {
                        v2.o0_2.C(result)
                        return returned
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val mapped = dp.a_2.N(a50.e_2(2, null, 6), flow as kotlinx.coroutines.flow.Flow<Any?>)
                val collector = ReceiverCollector(8, viewModel)
                label = 2
                if (mapped.collect(collector, this) == suspended) {
                    return suspended
                }
                return returned
            }

            // Calls c on the n0_2 receiver and maps the retrofit2.Response with
            // NetworkResults.mapResponse. Unlike cases 4 and 19, an Exception here becomes
            // NetworkResults.toError without any log line.
            16 -> {
                val state = label
                if (state != 0 && state != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    v2.o0_2.C(result)
                }
                return try {
                    val response: Any?
                    if (state == 1) {
                        v2.o0_2.C(result)
                        response = result
                    } else {
                        val request = receiver as n0_2
                        label = 1
                        // Label is 1 before c runs, so a suspended call resumes in the branch
                        // above with the response in result.
                        response = request.c(this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    NetworkResults.mapResponse(response as retrofit2.Response<*>)
                } catch (ex: Exception) {
                    NetworkResults.toError(ex)
                }
            }

            // Runs the benefits request through the use case's requestRunner under the
            // "PrivoVanBenefitsUseCaseImpl" name. It wraps that outcome, the use case and
            // pageIndex in a b00.d_2 producer, turns it into a flow with c5.p_2, and collects into
            // ReceiverCollector(12, viewModel).
            17 -> {
                val viewModel = receiver as PrivoVanBenefitsViewModel
                val flow: Any?
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val useCase = viewModel.benefitsUseCase
                        // pageIndex is read once, when the flow is built; later changes do not
                        // reach this run.
                        val index = viewModel.pageIndex
                        label = 1
                        val runner = useCase.requestRunner
                        val benefits = runner.run("PrivoVanBenefitsUseCaseImpl", m0.f_2(runner, null, 15))
                        val producer = b00.d_2(benefits, null, useCase, index, 4)
                        flow = c5.p_2(producer)
                        if (flow == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        flow = result
                    }

                    2 -> {
                        v2.o0_2.C(result)
                        return returned
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val collector = ReceiverCollector(12, viewModel)
                label = 2
                if ((flow as kotlinx.coroutines.flow.Flow<Any?>).b(collector, this) == suspended) {
                    return suspended
                }
                return returned
            }

            // Calls refresher.b(false, ...) and notifies refreshListener.onRefreshed only after
            // that call finishes, either directly or on resume at label 1. If b throws, the
            // notification is skipped.
            18 -> {
                val viewModel = receiver as RefreshViewModel
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val refresher = viewModel.refresher
                        label = 1
                        if (refresher.b(false, this) == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                viewModel.refreshListener.onRefreshed()
                return returned
            }

            // Follows the same request-and-parse shape as case 4, with the request made through
            // RemoteDataSource.service. Exceptions from the request or the parse are logged at
            // debug level and returned as NetworkResults.toError.
            19 -> {
                val state = label
                if (state != 0 && state != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    v2.o0_2.C(result)
                }
                val failure: Exception = try {
                    val response: Any?
                    if (state == 1) {
                        v2.o0_2.C(result)
                        response = result
                    } else {
                        val service = (receiver as RemoteDataSource).service
                        label = 1
                        response = service.request(this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    return NetworkResults.parseResponse(response as retrofit2.Response<*>)
                } catch (ex: Exception) {
                    ex
                }
                timber.log.Timber.d(u_2.o("Network request failed to parse, ", failure))
                return NetworkResults.toError(failure)
            }

            // The only body that accepts a null receiver: with null it returns Unit at once.
            // Otherwise it suspends through fs.e0_2.n(300L, ...) and then passes the target to
            // a2.s_2.b.
            20 -> {
                val target = receiver as a2.s_2?
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        if (target == null) {
                            return returned
                        }
                        label = 1
                        if (fs.e0_2.n(300L, this) == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both when the 300L call finishes at once and when it resumes at label 1,
                // so b runs once per run that gets this far.
                a2.s_2.b(target)
                return returned
            }

            // Passes the e field of the k3_2 receiver, the target 0.0f, two nulls and 14 to
            // y.b_2.c. The body ends with Unit once that call finishes.
            21 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val animatable = (receiver as k3_2).e
                        val target = 0.0f
                        label = 1
                        if (y.b_2.c(animatable, target, null, null, this, 14) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Starts collecting the S.a interactions of the o7_2 receiver into an a00.d_2
            // collector that also holds a new x_2 object and the receiver. As in case 1, the
            // branch reports suspension whatever b returns.
            22 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val ref = kotlin.jvm.internal.x_2()
                        val state = receiver as o7_2
                        val interactions = state.S.a
                        val collector = a00.d_2(ref, state, 9)
                        label = 1
                        interactions.b(collector, this)
                        returned = suspended
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Same shape as case 0 on an n0_2 receiver: invoke is called and the body ends with
            // Unit.
            23 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val task = receiver as n0_2
                        label = 1
                        if (task.invoke(this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Reads PREFERENCE_KEY from the receiver's preferences and returns the read call's
            // value unchanged, so the caller gets either the suspended marker or the stored value.
            // On resume the value arrives as result and is returned.
            24 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val preferences = (receiver as StoredPreference).preferences
                        val key = StoredPreference.PREFERENCE_KEY
                        label = 1
                        return preferences.read(key, this)
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        return result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Publishes a new LoadingResult through state.k before loading, so observers see the
            // loading state first. It then runs DefaultLoader.load and calls onLoaded once that
            // completes.
            25 -> {
                val viewModel = receiver as LoadingViewModel
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val state = viewModel.state
                        val loading = LoadingResult()
                        state.k(null, loading)
                        val loader = viewModel.loader
                        label = 1
                        if ((loader as DefaultLoader).load(this) == suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after load, either directly or on resume at label 1. If load throws,
                // onLoaded is not called.
                viewModel.onLoaded()
                return returned
            }

            // Observes four collection types at once with one repository flow per type. The flows
            // are combined by g60.i_2 with the type list, preceded by an e0_2 start value, passed
            // through g60.f_2 for this view model, and collected by g60.g_2.
            26 -> {
                val viewModel = receiver as CollectionViewModel
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val repository = viewModel.collectionRepository
                        val types = y9.d0_2.G(
                            CollectionType.FAVOURITE_EDITIONS,
                            CollectionType.FAVOURITE_COMICS,
                            CollectionType.DOWNLOADED_EDITIONS,
                            CollectionType.DOWNLOADED_COMICS
                        )
                        // The loop below adds one flow per type, four in all, in the order the
                        // types are listed.
                        val flows = ArrayList<kotlinx.coroutines.flow.Flow<*>>(mo.s_2.p0(types, 10))
                        for (type in types) {
                            flows.add(repository.observe(type))
                        }
                        // The flows list goes through mo.r_2.p1 before toTypedArray, and the types
                        // list is passed alongside the array to g60.i_2.
                        val flowArray = mo.r_2.p1(flows).toTypedArray()
                        val combined = g60.i_2(flowArray, types, 0)
                        val startAction = e0_2(types, null, 6)
                        val started = `is`.s_2(startAction, combined)
                        val updateAction = g60.f_2(viewModel, null)
                        val updated = `is`.s_2(updateAction, started)
                        val collector = g60.g_2(viewModel)
                        label = 1
                        if (updated.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Same shape as case 0 with a c5.x_2 receiver.
            27 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val task = receiver as c5.x_2
                        label = 1
                        if (task.invoke(this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }

            // Queries every PodcastBookmark row through the DAO's database with a new
            // CancellationSignal and a bg0.e_2 callable, and returns what s8.d_2.a.s returns. On
            // resume that value arrives as result and is returned unchanged.
            28 -> {
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val dao = (receiver as PodcastBookmarkRepository).dao
                        label = 1
                        // The DAO must be a PodcastBookmarkDaoImpl; any other implementation fails
                        // here with ClassCastException.
                        val daoImpl = dao as PodcastBookmarkDaoImpl
                        val query = s8.g0_2.b(0, "\n            SELECT * FROM PodcastBookmark\n        ")
                        // A new signal is created for each run and is passed on without being kept
                        // elsewhere in this body.
                        val signal = CancellationSignal()
                        val database: PodcastBookmarkDatabase_Impl = daoImpl.database
                        val callable = bg0.e_2(daoImpl, query, 0)
                        return s8.d_2.a.s(database, signal, callable, this)
                    }

                    1 -> {
                        v2.o0_2.C(result)
                        return result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                // Runs for index 29 and for any index not matched above. It observes the view
                // model's source through SourceFlows.observe with 3 and collects into
                // ReceiverCollector(16, viewModel).
                val viewModel = receiver as SourceViewModel
                when (label) {
                    0 -> {
                        v2.o0_2.C(result)
                        val flow = SourceFlows.observe(viewModel.source, 3)
                        val collector = ReceiverCollector(16, viewModel)
                        label = 1
                        if (flow.b(collector, this) == suspended) {
                            returned = suspended
                        }
                    }

                    1 -> {
                        v2.o0_2.C(result)
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return returned
            }
        }
    }
}
