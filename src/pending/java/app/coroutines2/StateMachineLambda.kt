/*
 * Packs five two-argument suspend lambdas into one SuspendLambda subclass and picks the body by
 * variant. Variant 0 waits for a settled layout, then either dispatches a seek step or runs a
 * fling loop. Variant 1 emits the children of subscriber nodes found in a ChannelRegistry's state.
 * Variant 2 reacts to Main-phase events by starting or stopping a scroll callback. Variant 3
 * measures the offset between a press and full lift, and any other variant follows a press that
 * may move focus and run a frame action. invoke always goes through create, so each call runs on a
 * fresh instance whose receiver holds the first argument, and invokeSuspend saves its locals in
 * receiver, arg1 and arg2 before each suspending call.
 */
package app.coroutines2

import app.coroutines.CoroutineHost
import app.coroutines.LayoutEngine
import app.coroutines.LayoutResult
import app.coroutines.DispatchPhase
import app.coroutines.DownloadState
import app.coroutines.FrameContext
import app.di2.ListNode
import app.collect.NodeStack
import app.compose.content.ScrollCallback
import app.viewmodel.factories.TraversalMode
import app.viewmodel.factories.FocusEventDispatcher
import app.viewmodel.factories.FocusTarget
import app.coroutine2.ConfigState
import app.scroll.ViewportSource
import app.util3.SuspendUtils
import app.coroutines.NodeChainUtils
import androidx.compose.ui.node.DelegatingNode
import functional.LayoutNode
import app.coroutines.MeasureScope
import app.coroutines.DeveloperLambda
import app.coroutines.SequenceIterator
import app.coroutines.ChannelSlot
import app.coroutines.SubscriberNode
import app.coroutines.ChannelRegistry
import app.ui2.ScrollDispatchRunner
import app.scroll.DisplayState
import app.coroutines.DiagnosticLog
import app.coroutines.DurationValue
import app.typesystem.TypePairEquality
import app.focus.FocusRequests
import app.press.PressDetection

/**
 * 여러 suspend 람다를 하나의 클래스로 공유하며 [variant]로 분기하는 상태‑머신 람다.
 *
 * [state]는 재개 지점, [receiver]/[arg1]/[arg2]는 중단 사이에 보존되는 값이다.
 */
class StateMachineLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val arg3: Any?,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Resume point of invokeSuspend, where 0 means not yet started. Each variant has its own
     * numbering. For example, the default variant uses 1 after the press wait, 2 inside pressLoop
     * and 3 in the final consume loop. Any value a variant does not handle throws
     * IllegalStateException.
     */
    @JvmField
    var state = 0
    /**
     * Holds the first invoke argument stored by create, a LayoutEngine or, for variant 1, a
     * SequenceIterator. It is rewritten before suspensions so the resumed branch can cast it back.
     */
    @JvmField
    var receiver: Any? = null
    /**
     * Saved value per variant: the MeasureScope for 0, the ListNode for 1, the DispatchPhase for
     * 2, and the first press (a DownloadState) for 3 and the default variant.
     */
    @JvmField
    var arg1: Any? = null
    /**
     * Saved value per variant: the DeveloperLambda for 0, the last handled SubscriberNode for 1,
     * the ViewportSource for 2, the nullable last DownloadState for 3, and the chosen
     * DispatchPhase (or null) for the default variant.
     */
    @JvmField
    var arg2: Any? = null

    /**
     * Variant 0 constructor. The DisplayState goes into arg3, and the scope and lambda go into
     * arg1 and arg2, where create reads them back when copying.
     */
    constructor(
        scope: MeasureScope,
        lambda: DeveloperLambda,
        display: DisplayState,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : this(0, display, completion) {
        arg1 = scope
        arg2 = lambda
    }

    /**
     * Variant 2 constructor. The ScrollCallback becomes arg3, and the ViewportSource is kept in
     * arg2 for the launch done on eventType 4.
     */
    constructor(
        host: ViewportSource,
        target: ScrollCallback,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : this(2, target, completion) {
        arg2 = host
    }

    /**
     * Constructor for the variants that capture only one value. create calls it with the literal
     * variant: 1, 3, or 4 for the default branch.
     */
    constructor(
        captured: Any?,
        completion: kotlin.coroutines.Continuation<Any?>?,
        variant: Int,
    ) : this(variant, captured, completion)

    /**
     * Builds a new instance of the same variant with the same captures and the given continuation,
     * then stores value in receiver. The copy starts at state 0, so each invocation runs apart
     * from this instance's fields. A capture or argument of the wrong type fails with
     * ClassCastException at the casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        val copy = when (variant) {
            0 -> StateMachineLambda(arg1 as MeasureScope, arg2 as DeveloperLambda, arg3 as DisplayState, continuation)
            1 -> StateMachineLambda(arg3 as ChannelRegistry, continuation, 1)
            2 -> StateMachineLambda(arg2 as ViewportSource, arg3 as ScrollCallback, continuation)
            3 -> StateMachineLambda(arg3 as ConfigState, continuation, 3)
            else -> StateMachineLambda(arg3 as FrameContext, continuation, 4)
        }
        // receiver is the only field set after construction, which is why state 0 of every variant
        // reads its first argument from it.
        copy.receiver = value
        return copy as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    /**
     * Casts p1 to the receiver type each variant expects and p2 to the continuation. It then runs
     * the copy's body directly with Unit as the resume value and returns the body's result, which
     * may be COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> (create(p1 as LayoutEngine, p2 as kotlin.coroutines.Continuation<*>) as StateMachineLambda).invokeSuspend(kotlin.Unit)
        1 -> (create(p1 as SequenceIterator, p2 as kotlin.coroutines.Continuation<*>) as StateMachineLambda).invokeSuspend(kotlin.Unit)
        // Variant 2 ignores what its body returns and reports COROUTINE_SUSPENDED. Its body has no
        // path that returns done either.
        2 -> {
            (create(p1 as LayoutEngine, p2 as kotlin.coroutines.Continuation<*>) as StateMachineLambda).invokeSuspend(kotlin.Unit)
            kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        3 -> (create(p1 as LayoutEngine, p2 as kotlin.coroutines.Continuation<*>) as StateMachineLambda).invokeSuspend(kotlin.Unit)
        else -> (create(p1 as LayoutEngine, p2 as kotlin.coroutines.Continuation<*>) as StateMachineLambda).invokeSuspend(kotlin.Unit)
    }

    /**
     * Every branch follows one shape. On entry or resume it restores locals from the fields
     * according to state. Before each suspending call it saves the locals and the next state, and
     * it returns COROUTINE_SUSPENDED when the callee does. Otherwise it goes on with the returned
     * value as if it had been resumed.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val done = kotlin.Unit
        // captured is the variant's own arg3 value, cast to its type inside each branch.
        val captured = arg3
        when (variant) {
            // State 1 waits for waitUntilSettled. State 2 waits for dispatchSeekStep and state 3
            // for runFlingLoop, and these last two only finish on resume.
            0 -> {
                var index = 0
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val engine: LayoutEngine
                val awaited: Any?
                when (state) {
                    0 -> {
                        v2.o0_2.C(result)
                        engine = receiver as LayoutEngine
                        receiver = engine
                        state = 1
                        awaited = SuspendUtils.waitUntilSettled(engine, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        engine = receiver as LayoutEngine
                        v2.o0_2.C(result)
                        awaited = result
                    }
                    // States 2 and 3 are set only just before the final seek or fling call, so
                    // resuming there has nothing left to do.
                    2, 3 -> {
                        v2.o0_2.C(result)
                        return done
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val layout = awaited as LayoutResult
                // 소비되지 않은 변경만 있을 때 단계 디스패치
                if (SuspendUtils.allAreTypeTwo(layout) && (layout.flags and 0x21) != 0) {
                    // Example: with three changes and none consumed, index runs 0, 1, 2 and then
                    // reaches 3, so the seek step is dispatched. If change 1 is consumed, the scan
                    // breaks, allAreTypeTwo still holds below, and the body returns done without a
                    // fling.
                    val size = layout.changes.size
                    while (true) {
                        if (index >= size) {
                            val scope = arg1 as MeasureScope
                            val lambda = arg2 as DeveloperLambda
                            // receiver is cleared because state 2 never reads it again, so the
                            // engine is not held while suspended.
                            receiver = null
                            state = 2
                            if (SuspendUtils.dispatchSeekStep(engine, scope, lambda, layout, this) === suspended) {
                                return suspended
                            }
                            return done
                        }
                        if (layout.changes[index].isConsumed()) {
                            break
                        }
                        index++
                    }
                }
                // Reached when the flag test fails or a consumed change stopped the scan. Only
                // layouts where allAreTypeTwo is false go on to the fling loop.
                if (SuspendUtils.allAreTypeTwo(layout)) {
                    return done
                }
                val display = captured as DisplayState
                receiver = null
                state = 3
                // runFlingLoop gets the DisplayState captured in arg3. Any result other than
                // COROUTINE_SUSPENDED ends the lambda with done.
                if (SuspendUtils.runFlingLoop(engine, display, layout, this) !== suspended) {
                    return done
                }
                return suspended
            }
            // Reads the registry's STATE. A SubscriberNode has its child emitted once, and a
            // ChannelSlot has its list walked. Anything else, or a slot whose list() is null, ends
            // at once.
            1 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                var list: ListNode
                val scope: SequenceIterator
                var cursor: ls.i_2
                when (state) {
                    0 -> {
                        v2.o0_2.C(result)
                        scope = receiver as SequenceIterator
                        val registry = captured as ChannelRegistry
                        val current = ChannelRegistry.STATE.get(registry)
                        if (current is SubscriberNode) {
                            val child = current.child
                            // Resuming in state 1 just returns done, so this case emits exactly
                            // one child.
                            state = 1
                            scope.emit(child, this)
                            return suspended
                        }
                        if (current !is ChannelSlot) {
                            return done
                        }
                        list = current.list() ?: return done
                        // The walk starts from the value ls.i_2.E reads from the list node and
                        // stops when the cursor equals the list itself.
                        cursor = ls.i_2.E.get(list) as ls.i_2
                    }
                    1 -> {
                        v2.o0_2.C(result)
                        return done
                    }
                    // Resuming after an emit restores scope, list and the last SubscriberNode, and
                    // the walk continues from that node's h() result.
                    2 -> {
                        val last = arg2 as SubscriberNode
                        list = arg1 as ListNode
                        scope = receiver as SequenceIterator
                        v2.o0_2.C(result)
                        cursor = last.h()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // 목록을 따라가며 구독자 노드의 자식을 하나씩 내보낸다
                while (true) {
                    if (cursor == list) {
                        return done
                    }
                    if (cursor is SubscriberNode) {
                        val child = cursor.child
                        // Saving scope, list and cursor before emit lets state 2 pick up the walk
                        // where it stopped.
                        receiver = scope
                        arg1 = list
                        arg2 = cursor
                        state = 2
                        scope.emit(child, this)
                        break
                    }
                    cursor = cursor.h()
                }
                return suspended
            }
            // Waits on Main-phase events with state 1 and loops for as long as awaitEvent returns
            // without suspending.
            2 -> {
                val target = captured as ScrollCallback
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val pass: DispatchPhase
                val engine: LayoutEngine
                var awaited: Any?
                when (state) {
                    0 -> {
                        v2.o0_2.C(result)
                        engine = receiver as LayoutEngine
                        pass = DispatchPhase.Main
                        receiver = engine
                        arg1 = pass
                        state = 1
                        awaited = engine.awaitEvent(pass, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        pass = arg1 as DispatchPhase
                        engine = receiver as LayoutEngine
                        v2.o0_2.C(result)
                        awaited = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    val layout = awaited as LayoutResult
                    // Only the first change's type is checked. eventType 4 launches a
                    // ScrollDispatchRunner for the target on the ViewportSource kept in arg2,
                    // eventType 5 stops the target, and other values do nothing.
                    if (layout.changes[0].type == 2) {
                        val eventType = layout.eventType
                        if (eventType == 4) {
                            CoroutineHost.launch(arg2 as ViewportSource, null, null,
                                ScrollDispatchRunner(target, null, 1), 3)
                        } else if (eventType == 5) {
                            target.stop()
                        }
                    }
                    // The fields and state 1 are saved again on each turn, so a suspension at any
                    // iteration resumes with the same engine and phase.
                    receiver = engine
                    arg1 = pass
                    state = 1
                    awaited = engine.awaitEvent(pass, this)
                } while (awaited !== suspended)
                return suspended
            }
            // Waits for a press in the Initial phase and resets offsetState. It then waits until
            // every change in one event is lifted and stores the position difference between that
            // event's first change and the press.
            3 -> {
                val config = captured as ConfigState
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val first: DownloadState
                var last: DownloadState?
                val engine: LayoutEngine
                var awaited: Any?
                if (state == 2) {
                    last = arg2 as DownloadState?
                    first = arg1 as DownloadState
                    engine = receiver as LayoutEngine
                    v2.o0_2.C(result)
                    awaited = result
                } else {
                    val pressed: Any?
                    if (state == 1) {
                        engine = receiver as LayoutEngine
                        v2.o0_2.C(result)
                        pressed = result
                    } else if (state == 0) {
                        v2.o0_2.C(result)
                        engine = receiver as LayoutEngine
                        receiver = engine
                        state = 1
                        pressed = PressDetection.awaitPress(engine, false, DispatchPhase.Initial, this)
                        if (pressed === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    first = pressed as DownloadState
                    // The offset is set to zero before waiting, so it reads 0 until the lift is
                    // seen.
                    config.offsetState.setValue(DurationValue(0L))
                    last = null
                    receiver = engine
                    arg1 = first
                    arg2 = last
                    state = 2
                    awaited = engine.awaitEvent(DispatchPhase.Initial, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                // 모든 변경이 떼어질 때까지 이벤트를 기다린다
                while (true) {
                    val layout = awaited as LayoutResult
                    val size = layout.changes.size
                    var index = 0
                    // index reaching size means no change failed isLifted, and only then is last
                    // taken from changes[0]. Example: with two changes where the second is not
                    // lifted, the scan breaks at index 1, last stays null, and another event is
                    // awaited.
                    while (true) {
                        if (index >= size) {
                            last = layout.changes[0]
                            break
                        }
                        if (!TypePairEquality.isLifted(layout.changes[index])) {
                            break
                        }
                        index++
                    }
                    if (last != null) {
                        // Example: a press at p0 and a lift event whose first change is at p1
                        // store DurationValue(minus(p1, p0)) and end with done.
                        val delta = DurationValue.minus(last.position, first.position)
                        config.offsetState.setValue(DurationValue(delta))
                        return done
                    }
                    receiver = engine
                    arg1 = first
                    arg2 = last
                    state = 2
                    awaited = engine.awaitEvent(DispatchPhase.Initial, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
            }
            else -> {
                // Follows a press while it stays near its start. It then may move focus, runs
                // frame.action and consumes that pointer's later pressed changes.
                val frame = captured as FrameContext
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val down: DownloadState
                val engine: LayoutEngine
                var awaited: Any? = null
                // State 3 resumes in the final consume loop, and only the press kept in arg1 is
                // needed there.
                if (state == 3) {
                    down = arg1 as DownloadState
                    engine = receiver as LayoutEngine
                    v2.o0_2.C(result)
                    awaited = result
                } else {
                    val pass: DispatchPhase
                    var event: Any?
                    if (state == 2) {
                        pass = arg2 as DispatchPhase
                        down = arg1 as DownloadState
                        engine = receiver as LayoutEngine
                        v2.o0_2.C(result)
                        event = result
                    } else {
                        val pressed: Any?
                        if (state == 1) {
                            engine = receiver as LayoutEngine
                            v2.o0_2.C(result)
                            pressed = result
                        } else if (state == 0) {
                            v2.o0_2.C(result)
                            engine = receiver as LayoutEngine
                            receiver = engine
                            state = 1
                            // awaitPress is called with true here, while variant 3 passes false.
                            pressed = PressDetection.awaitPress(engine, true, DispatchPhase.Initial, this)
                            if (pressed === suspended) {
                                return suspended
                            }
                        } else {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        down = pressed as DownloadState
                        val type = down.type
                        val position = down.position
                        // Only presses whose type is 3 or 4 are followed. Any other type ends the
                        // lambda at once.
                        if (type != 3 && type != 4) {
                            return done
                        }
                        // 누른 위치가 영역 안쪽인지 확인 (상위/하위 32비트가 x/y)
                        val x = (position shr 32).toInt()
                        val inside = Float.fromBits(x) >= 0.0f &&
                            Float.fromBits(x) < (engine.owner.packedSize shr 32).toInt() &&
                            Float.fromBits((position and 0xffffffffL).toInt()) >= 0.0f &&
                            Float.fromBits((position and 0xffffffffL).toInt()) < (0xffffffffL and engine.owner.packedSize).toInt()
                        // If interceptsEarly is false and the press is outside, the phase is Main.
                        // If interceptsEarly is true or the press is inside, it is Initial. The
                        // phase is kept in arg2 and used for every wait in pressLoop.
                        pass = if (!frame.interceptsEarly && !inside) DispatchPhase.Main else DispatchPhase.Initial
                        receiver = engine
                        arg1 = down
                        arg2 = pass
                        state = 2
                        event = engine.awaitEvent(pass, this)
                        if (event === suspended) {
                            return suspended
                        }
                    }
                    pressLoop@ while (true) {
                        val layout = event as LayoutResult
                        val size = layout.changes.size
                        var index = 0
                        // Finds the first change that is not consumed, is still pressed and has
                        // the same id as the press.
                        var match: DownloadState? = null
                        while (index < size) {
                            val change = layout.changes[index]
                            if (!change.isConsumed() && TypePairEquality.idsEqual(change.id, down.id) && change.pressed) {
                                match = change
                                break
                            }
                            index++
                        }
                        // The follow ends without action when no such change exists, when the
                        // uptime since the press reaches the configured timeout, or when
                        // layout.kind is 2. Example: with a press at uptime 100 and a timeout of
                        // 500, a match at uptime 600 is dropped.
                        if (match == null || match.uptime - down.uptime >= engine.viewConfig().timeoutMillis() || layout.kind == 2) {
                            match = null
                        } else if (!(DurationValue.length(DurationValue.minus(match.position, down.position)) > engine.viewConfig().slop())) {
                            // 아직 허용 이동 범위 안이면 다음 이벤트를 기다린다
                            receiver = engine
                            arg1 = down
                            arg2 = pass
                            state = 2
                            event = engine.awaitEvent(pass, this)
                            if (event === suspended) {
                                return suspended
                            }
                            continue@pressLoop
                        }
                        if (match == null) {
                            return done
                        }
                        // When interceptsEarly is false, focus is handled before the action. The
                        // search covers frame.node's own delegate chain first, then its
                        // descendants.
                        if (!frame.interceptsEarly) {
                            // 자신과 자식 노드에서 첫 포커스 대상을 찾아 처리
                            val mode = TraversalMode.DEFAULT
                            // node starts at frame.node. pending collects extra delegates when a
                            // DelegatingNode has more than one delegate with the 0x400 bit, so
                            // each such branch is still visited.
                            var node: LayoutNode? = frame.node
                            var pending: NodeStack? = null
                            while (true) {
                                // A null node means the own chain ended without a FocusTarget. A
                                // depth-first search then starts on a 16-slot stack seeded with
                                // root.child or, when that is null, with addChildren of root.
                                if (node == null) {
                                    if (!frame.node.isAttached) {
                                        DiagnosticLog.report("visitChildren called on an unattached node")
                                    }
                                    val stack = NodeStack(arrayOfNulls<LayoutNode>(16))
                                    val root = frame.node
                                    val rootChild = root.child
                                    if (rootChild == null) {
                                        NodeChainUtils.addChildren(stack, root)
                                    } else {
                                        stack.add(rootChild)
                                    }
                                    branches@ while (true) {
                                        // Entries are taken from the end of the stack, so the last
                                        // one added is examined first.
                                        var last = stack.size
                                        if (last == 0) {
                                            break
                                        }
                                        last--
                                        var current: LayoutNode? = stack.removeAt(last) as LayoutNode
                                        // For nodes whose aggregateKindSet lacks the 0x400 bit,
                                        // the chain is not walked and only their children are
                                        // pushed.
                                        if ((current.aggregateKindSet and 0x400) == 0) {
                                            NodeChainUtils.addChildren(stack, current)
                                            continue
                                        }
                                        // Otherwise the child chain is followed to the first node
                                        // with the 0x400 bit in kindSet, and its delegates are
                                        // resolved the same way as the own chain. The branch then
                                        // ends whether or not a target was found, and its children
                                        // are not pushed.
                                        chain@ while (true) {
                                            if (current == null) {
                                                continue@branches
                                            }
                                            if ((current.kindSet and 0x400) != 0) {
                                                var delegates: NodeStack? = null
                                                while (current != null) {
                                                    // The first FocusTarget reached ends the whole
                                                    // search. It gets requestFocus when canFocus is set,
                                                    // and otherwise FocusEventDispatcher.dispatch with 7
                                                    // and the default mode.
                                                    if (current is FocusTarget) {
                                                        if (current.focusProperties().canFocus) {
                                                            FocusRequests.requestFocus(current)
                                                            break@chain
                                                        }
                                                        FocusEventDispatcher.dispatch(current, 7, mode)
                                                        break@chain
                                                    }
                                                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                        var delegate = current.delegate
                                                        // count tracks matching delegates. The first
                                                        // replaces current; from the second on, current and
                                                        // the rest go onto the delegates stack. So count 1
                                                        // continues with the single delegate, and larger
                                                        // counts pop from the stack.
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.kindSet and 0x400) != 0) {
                                                                if (++count == 1) {
                                                                    current = delegate
                                                                } else {
                                                                    if (delegates == null) {
                                                                        delegates = NodeStack(arrayOfNulls<LayoutNode>(16))
                                                                    }
                                                                    if (current != null) {
                                                                        delegates.add(current)
                                                                        current = null
                                                                    }
                                                                    delegates.add(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.child
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    // Also reached when current matches no rule, so such
                                                    // a node gives way to the next stacked delegate, or
                                                    // to null when none remain.
                                                    current = NodeChainUtils.popOrNull(delegates)
                                                }
                                                continue@branches
                                            }
                                            current = current.child
                                        }
                                        // Only reached through break@chain, that is after a
                                        // FocusTarget was handled, so the remaining stack entries
                                        // are skipped.
                                        break
                                    }
                                    // Leaves the outer loop after the descendant search, whether
                                    // it handled a target or emptied the stack.
                                    break
                                }
                                // Same rule as in the descendant search: the first FocusTarget is
                                // handled and ends the search.
                                if (node is FocusTarget) {
                                    if (node.focusProperties().canFocus) {
                                        FocusRequests.requestFocus(node)
                                        break
                                    }
                                    FocusEventDispatcher.dispatch(node, 7, mode)
                                    break
                                }
                                if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeStack(arrayOfNulls<LayoutNode>(16))
                                                }
                                                if (node != null) {
                                                    pending.add(node)
                                                    node = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from pending. A null result sends the loop
                                // into the descendant search at its top.
                                node = NodeChainUtils.popOrNull(pending)
                            }
                        }
                        // The action runs and the matched change is consumed before the next wait.
                        // The wait's result feeds the loop below in state 3, always in the Initial
                        // phase, whatever phase pressLoop used.
                        frame.action.invoke()
                        match.consume()
                        receiver = engine
                        arg1 = down
                        arg2 = null
                        state = 3
                        awaited = engine.awaitEvent(DispatchPhase.Initial, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                        break@pressLoop
                    }
                }
                // 같은 포인터의 눌린 변경을 계속 소비한다
                do {
                    // Ends with done on the first event that has no pressed, unconsumed change
                    // with the press's id. Otherwise it consumes that change and waits again in
                    // state 3.
                    val changes = (awaited as LayoutResult).changes
                    val size = changes.size
                    var index = 0
                    var found: DownloadState? = null
                    while (index < size) {
                        val change = changes[index]
                        if (!change.isConsumed() && TypePairEquality.idsEqual(change.id, down.id) && change.pressed) {
                            found = change
                            break
                        }
                        index++
                    }
                    if (found == null) {
                        return done
                    }
                    found.consume()
                    receiver = engine
                    arg1 = down
                    arg2 = null
                    state = 3
                    awaited = engine.awaitEvent(DispatchPhase.Initial, this)
                } while (awaited !== suspended)
                return suspended
            }
        }
    }
}
