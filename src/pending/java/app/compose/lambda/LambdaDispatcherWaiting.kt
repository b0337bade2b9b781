/*
 * Keeps branches of LambdaDispatcher.invoke, one per kind, each casting capture and its arguments
 * to the types that kind expects, so a mismatched call fails with ClassCastException. Kinds 0 and
 * 15 and the else branch serve Koin definitions: they take a Scope and a ParametersHolder and
 * return either the captured object or a service built from it. Kinds 8, 9 and 14 receive a set of
 * changed objects with a t1.f_2 snapshot, kinds 2, 13 and 16 receive a Composer, and kinds 1, 3,
 * 4, 7, 11 and 12 compute values from their arguments.
 */
package app.compose.lambda

// Kinds of app/compose/lambda/LambdaDispatcher.kt moved aside unchanged (s4, signin): they name
// classes the build lacks (the Koin definitions, shortened Compose and coroutine names); each goes
// back into LambdaDispatcher.invoke when what it names is in. (s23: kinds 5, 6 and 10, the onboarding,
// consent and upsell routes' restarts, are in: `app.onboarding.OnboardingRoute` is the build's
// onboarding.OnboardingRoute, `app.upsell.UpsellRoute` its app.upsell.UpsellScreen, each called
// through Composer.call.)

// LambdaDispatcher: the imports of the kinds below
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.coroutines.DispatchFunction2
import app.coroutines.LambdaTask
import app.definitions.SingletonDefinition
import app.dependencies.FactoryDependency
import app.dispatch6.MultiTypeHandler
import app.flow.ContextAction
import app.items.ItemFactory
import app.navigation.NavigationAction
import app.parcel.ParcelReader
import app.screens.ScreenRoutes
import app.sheet.LayoutNodeFactory
import app.scroll.j2_2
import app.scroll.l2_2
import app.compose.content.v6
import fs.e0_2
import kotlinx.coroutines.Job
import fs.n1_2
import fs.p_2
import app.state.b2_2
import app.state.j_2
import androidx.compose.runtime.Composer
import app.state.v1_2
import app.state.w1_2
import app.state.z1_2
import kotlin.coroutines.CoroutineContext
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import app.compose.internal.i_2
import app.executors.b_2
import t1.w_2
import v.m0_2
import v.u0_2
import functional.d_2
import functional.g_2
import y9.d0_2

// LambdaDispatcher kind 0
        0 -> {
            // Returns the captured definition itself; the casts of p1 and p2 only check that Koin
            // passed a Scope and a ParametersHolder, and throw ClassCastException otherwise.
            val definition = capture as SingletonDefinition
            p1 as org.koin.core.scope.Scope
            p2 as org.koin.core.parameter.ParametersHolder
            definition
        }

// LambdaDispatcher kind 1
        1 -> {
            val node = capture as l2_2
            val x = p1 as Float
            val y = p2 as Float
            // Passes node.m0() and a j2_2 holding the node and both coordinates to e0_2.A, with
            // two nulls and 3, and the branch answers true once that call returns.
            e0_2.A(
                node.m0(),
                null,
                null,
                j2_2(
                    node,
                    x,
                    y,
                    null,
                ),
                3,
            )
            true
        }

// LambdaDispatcher kind 2
        2 -> {
            // Forwards the captured LayoutNodeFactory and the composer to ParcelReader.Content,
            // with changed flags computed by the Compose runtime's updateChangedFlags from 1; the
            // branch itself yields Unit.
            ParcelReader.Content(capture as LayoutNodeFactory, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
            Unit
        }

// LambdaDispatcher kind 3
        3 -> {
            val alignment = capture as g_2
            val size = p1 as r3.r_2
            val layoutDirection = p2 as r3.t_2
            // Only the low 32 bits of size.a reach alignment.a, with 0 as the other argument: for
            // size.a = (100 shl 32) or 40 the call gets 40.
            val x = alignment.a(0, (size.a and 0xFFFFFFFFL).toInt())
            // Packs the offset with x = 0 in the high bits and the aligned y in the low bits.
            r3.n_2((0L shl 32) or (x.toLong() and 0xFFFFFFFFL))
        }

// LambdaDispatcher kind 4
        4 -> {
            val alignment2 = capture as d_2
            val size2 = p1 as r3.r_2
            val layoutDirection2 = p2 as r3.t_2
            // Aligns against the whole packed size2.a from a zero start, using the layout
            // direction, and wraps the packed Long result in r3.n_2 unchanged.
            val offset = alignment2.a(0L, size2.a, layoutDirection2)
            r3.n_2(offset)
        }

// LambdaDispatcher kind 7
        7 -> {
            val composeNodeHolder = capture as i_2
            val value = p2
            // The j_2, b2_2 and v1_2 checks are independent, so one value may be handled by more
            // than one of them.
            if (value is j_2) {
                // composeNodeHolder.h starts null and is filled with a new m0_2 on the first j_2
                // value, then reused for every later one.
                var rareSet = composeNodeHolder.h
                if (rareSet == null) {
                    val sets = u0_2.a

                    val v = m0_2()

                    composeNodeHolder.h = v
                    rareSet = v
                }
                rareSet.j(value)
                composeNodeHolder.f.b(value)
            }
            if (value is b2_2) composeNodeHolder.e(value)
            if (value is v1_2) value.e()
            Unit
        }

// LambdaDispatcher kind 8
        8 -> {
            // Under the lock on recomposer.b, copies the relevant changed objects into
            // recomposer.g and then asks recomposer.B() for a continuation to resume.
            val recomposer = capture as z1_2
            val set = p1 as Set<*>
            val snapshot = p2 as t1.f_2
            var continuation: Any? = null
            synchronized(recomposer.b) {
                val cancellation = recomposer.t.value
                val status = cancellation as w1_2
                val comparison = status.compareTo(w1_2.Idle)
                // Nothing is recorded when the state in recomposer.t compares below w1_2.Idle;
                // continuation then stays null and nothing is resumed.
                if (comparison >= 0) {
                    val set2 = recomposer.g
                    if (set is l1.h_2<*>) {
                        val elements = set.E
                        val elementsArray = elements.b
                        val metadata = elements.a
                        val maxIndex = metadata.size - 2
                        if (maxIndex >= 0) {
                            var n = 0
                            // Walks the occupied slots of the scatter set, eight metadata bytes per word.
                            while (true) {
                                var metaWord = metadata[n]
                                if (((metaWord.inv() shl 7) and metaWord and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every word before the last and 7 for the
                                    // last: at n = maxIndex, (0).inv() is -1, whose top bit
                                    // shifted down gives 1, while for smaller n the difference is
                                    // negative and its inverse has a clear top bit.
                                    val count = 8 - (n - maxIndex).inv().ushr(31)
                                    for (i2 in 0 until count) {
                                        // A low byte under 128 marks a slot whose element is read;
                                        // shifting metaWord by 8 after each step brings the next
                                        // slot's byte down.
                                        if ((metaWord and 0xFFL) < 128L) {
                                            val slot = (n shl 3) + i2
                                            val element = elementsArray[slot]
                                            // An element is skipped only when it is a w_2 whose
                                            // c(1) returns false; any other element, null
                                            // included, is added.
                                            if (element !is w_2 || element.c(1)) {
                                                set2.a(element)
                                            }
                                        }
                                        metaWord = metaWord shr 8
                                    }
                                    // Only the last word has fewer than 8 slots, so the walk ends
                                    // there.
                                    if (count != 8) break
                                }
                                if (n == maxIndex) break
                                n++
                            }
                        }
                    } else {
                        // Other Set types get the same filter through plain iteration.
                        for (element2 in set) {
                            if (element2 is w_2 && !element2.c(1)) {
                                continue
                            }
                            set2.a(element2)
                        }
                    }
                    continuation = recomposer.B()
                }
            }
            // The continuation is resumed only after the synchronized block has exited, so
            // whatever runs on resume is not started from inside the lock.
            if (continuation != null) {
                (continuation as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }
            Unit
        }

// LambdaDispatcher kind 9
        9 -> {
            // Calls profileSource.f with the whole set at most once, and only when some element is
            // not a w_2 or is a w_2 whose c(4) returns true; an empty set makes no call.
            val profileSource: hs.w_2<Any?> = capture as hs.h_2<Any?>
            val set3 = p1 as Set<*>
            val snapshot2 = p2 as t1.f_2
            if (set3 !is l1.h_2<*>) {
                var anyObserved = false
                for (element3 in set3) {
                    if (element3 is w_2 && !element3.c(4)) continue
                    anyObserved = true
                    break
                }
                if (anyObserved) profileSource.f(set3)
            } else {
                val captionMetadata = set3.E
                val captionMetadataArray = captionMetadata.b
                val tags = captionMetadata.a
                val tagsMaxIndex = tags.size - 2
                if (tagsMaxIndex >= 0) {
                    var o = 0
                    while (true) {
                        var tagWord = tags[o]
                        if (((tagWord.inv() shl 7) and tagWord and -9187201950435737472L) != -9187201950435737472L) {
                            val tagCount = 8 - (o - tagsMaxIndex).inv().ushr(31)
                            for (tagIndex in 0 until tagCount) {
                                if ((tagWord and 0xFFL) < 128L) {
                                    val tagged = captionMetadataArray[(o shl 3) + tagIndex]
                                    if (tagged !is w_2 || tagged.c(4)) {
                                        // The first qualifying element ends the scan: the whole
                                        // set goes to profileSource.f and return leaves invoke at
                                        // once.
                                        profileSource.f(set3)
                                        return Unit
                                    }
                                }
                                tagWord = tagWord shr 8
                            }
                            if (tagCount != 8) break
                        }
                        if (o == tagsMaxIndex) break
                        o++
                    }
                }
            }
            Unit
        }

// LambdaDispatcher kind 11
        11 -> {
            // Compares one CoroutineContext element with the entry of the same key in result.F and
            // returns the running count from p1, raised by one for each match.
            val result = capture as js.s_2
            var index = p1 as Int
            val element4 = p2 as CoroutineContext.Element
            val key = element4.key
            val existing = result.F[key]
            if (key === kotlinx.coroutines.Job.Key) {
                val collectJob = existing as Job?
                var job = element4 as Job?
                var child: Job? = null
                // Climbs past scope coroutines to find the job the emission really comes from.
                while (job != null) {
                    // The climb stops at the expected job or at the first job that is not an
                    // ls.q_2; a missing parent ends it with child null.
                    if (job === collectJob || job !is ls.q_2) {
                        child = job
                        break
                    }
                    val parentHandle = n1_2.F.get(job) as p_2?
                    job = parentHandle?.parent
                }
                // Example: an emitting job that is an ls.q_2 whose parent is collectJob makes
                // child equal collectJob and passes; a job from another coroutine leaves child
                // different and throws IllegalStateException.
                if (child !== collectJob) {
                    throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + child + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString())
                }
                // A Job key counts as a match only when result.F holds a job for it.
                if (collectJob != null) {
                    index++
                }
            } else if (element4 !== existing) {
                // A differing element sets index to Int.MIN_VALUE, and later increments keep it
                // negative: Int.MIN_VALUE plus two matches is still far below zero.
                index = Int.MIN_VALUE
            } else {
                index++
            }
            index
        }

// LambdaDispatcher kind 12
        12 -> {
            // Saves a list: the captured function builds it from scope and p2, each non-null item
            // must pass scope.F when that is set, and the first failure throws
            // IllegalArgumentException naming its index.
            val source = capture as (Any?, Any?) -> Any?
            val scope = p1 as s1.c_2
            val items = source.invoke(scope, p2) as List<*>
            var k = 0
            val size = items.size
            while (k < size) {
                val item = items.get(k)
                if (item != null) {
                    val validator = scope.F
                    if (validator != null && !validator.a(item)) throw IllegalArgumentException("item at index $k can't be saved: $item".toString())
                }
                k++
            }
            // An empty list saves as null; otherwise a new ArrayList copy is returned, so later
            // changes to items do not reach it.
            if (items.isNotEmpty()) ArrayList(items) else null
        }

// LambdaDispatcher kind 13
        13 -> {
            val hostState = capture as v6
            val composer = p1 as Composer
            val intValue = p2 as Int
            // When composer.N returns false the rest of the group is skipped; otherwise hostState,
            // ScreenRoutes.content, the composer and 390 go to b_2.e.
            if (composer.N(intValue and 1, (intValue and 3) != 2)) {
                b_2.e(hostState, null, ScreenRoutes.content, composer, 390)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

// LambdaDispatcher kind 14
        14 -> {
            // Queues each changed set into changeNotifier.b without a lock: null becomes the set,
            // a set becomes a two-item list, a list gets the set appended, and any other value
            // goes to j1.s_2.d.
            val changeNotifier = capture as t1.t_2
            val set5 = p1 as Set<*>
            val snapshot3 = p2 as t1.f_2
            val atomicReference = changeNotifier.b
            while (true) {
                val previous2 = atomicReference.get()
                // Example: sets A then B arriving with nothing taken out between leave listOf(A,
                // B); a third set C then gives listOf(A, B, C).
                val newValue: Collection<*> = if (previous2 == null) {
                    set5
                } else if (previous2 is Set<*>) {
                    listOf(previous2, set5)
                } else if (previous2 is List<*>) {
                    (previous2 as Collection<*>) + listOf(set5)
                } else {
                    j1.s_2.d("Unexpected notification")
                }
                // The inner loop retries the same newValue while the reference still holds
                // previous2; once another thread changes it, the outer loop rebuilds newValue from
                // the new contents.
                do {
                    if (atomicReference.compareAndSet(previous2, newValue)) {
                        // Only after a successful swap, and only when changeNotifier.c() returns
                        // true, is a LambdaTask of kind 29 handed to changeNotifier.a.c.
                        if (changeNotifier.c()) {
                            changeNotifier.a.c(LambdaTask(29, changeNotifier))
                        }
                        return Unit
                    }
                } while (atomicReference.get() === previous2)
            }
        }

// LambdaDispatcher kind 15
        15 -> AmaliaMonitoringModule.createMonitoringService(
            capture as AmaliaMonitoringModule,
            p1 as org.koin.core.scope.Scope,
            p2 as org.koin.core.parameter.ParametersHolder,
        )

// LambdaDispatcher kind 16, as the first commit held it (AuthenticationActivity's nav host, in
// LambdaDispatcher.invoke in its Compose source form): it needs the compiled calls of rememberSaveable
// (s1.m_2.e) and NavHost (d0_2.d), which Kotlin source with the Compose compiler can't make.
        16 -> {
            // Builds a nav controller through s1.m_2.e and then calls d0_2.d with that controller,
            // the intent's destination and a remembered NavigationAction builder.
            val authenticationActivity = capture as AuthenticationActivity
            val composer = p1 as r_2
            val intValue = p2 as Int
            val empty = j1.m_2.a
            // When composer.N returns false, composer.Q() runs instead and nothing below is built.
            if (composer.N(intValue and 1, (intValue and 3) != 2)) {
                val navigators = emptyArray<e8.u0_2<*>>()
                val currentContext = composer.j(LocalContext) as Context
                val inputs = navigators.copyOf()
                // The saver is built again on every pass, holding the context read from
                // LocalContext.
                val saver = MultiTypeHandler(ItemFactory(19), DispatchFunction2(13, currentContext), 29)
                val contextChanged = composer.h(currentContext)
                var createController = composer.K()
                // createController is reused from the composer unless the context changed or
                // nothing was stored yet, in which case a ContextAction for the current context
                // replaces it through composer.h0.
                if (contextChanged || createController === empty) {
                    createController = ContextAction(currentContext, 2)
                    composer.h0(createController)
                }
                val navController = s1.m_2.e(inputs, saver, createController as () -> e8.i0_2, composer, 0, 4) as e8.i0_2

                // With no destination extra the start route is "login"; an intent with destination
                // "signup" starts there instead, and a new value also rebuilds the builder below.
                val stringExtra = authenticationActivity.intent.getStringExtra("destination") ?: "login"
                val changed = composer.h(authenticationActivity) or composer.f(stringExtra)
                var builder = composer.K()
                // The NavigationAction builder is kept across passes and replaced only when the
                // activity or the destination differs, or when none is stored.
                if (changed || builder === empty) {
                    builder = NavigationAction(stringExtra, authenticationActivity, 1)
                    composer.h0(builder)
                }
                // The six optional parameters are all passed as null and the changed flags as 0.
                d0_2.d(
                    navController,
                    stringExtra,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    builder as (Any?) -> Unit,
                    composer,
                    0,
                )
            } else {
                composer.Q()
            }
            Unit
        }

// LambdaDispatcher default (else: every unlisted kind)
        else -> {
            // Any kind without its own branch returns the captured FactoryDependency, after the
            // same Scope and ParametersHolder checks as kind 0.
            val dependency = capture as FactoryDependency
            p1 as org.koin.core.scope.Scope
            p2 as org.koin.core.parameter.ParametersHolder
            dependency
        }
