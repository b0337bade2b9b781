/*
 * Implements one function object that runs one of many unrelated behaviours, chosen by the integer
 * kind. The behaviours cover text field key commands, the text toolbar, scroll and fling steps,
 * Room reads and writes, navigation, clipped drawing, text drawing, a feed list and image states.
 * Each constructor stores kind and up to three captured values in first, second and third. invoke
 * then casts those captures and its argument to the types the chosen branch expects, so a capture
 * of the wrong type only fails when invoke runs. Kind 23 hands off to handleKeyCommand, which
 * branches a second time on a table lookup of the command's ordinal. Most branches return Unit,
 * but kinds 7, 8, 12 and 21 and the fallback branch return a computed value.
 */
package app.coroutines

import android.content.Context
import android.os.Build
import app.achievements.Achievement
import app.achievements.AchievementDaoImpl
import app.achievements.AchievementLookup
import app.achievements.AchievementWrite
import app.cards.CardStyle
import app.catalog.CatalogLoaded
import app.catalog.CatalogState
import app.feed.FeedState
import app.feed.FeedViewModel
import app.feeditems.BlockingElement
import app.feeditems.FeedScreen
import app.feeditems.FeedSection
import app.feeditems.FooterSection
import app.feeditems.PromoSection
import app.feedmapping.toFooterSection
import app.grid.CatalogGridItem
import app.handlers.BoundCallback
import app.handlers.KeyedCallback
import app.keys.ListKeyLambda
import app.profiles.ProfileValue
import app.profiles.ProfileValueDaoImpl
import app.profiles.ProfileValueWrite
import app.promos.PromoItem
import app.tagdata.Tag
import app.tags.TagDaoImpl
import coil3.request.NullRequestDataException
import kotlin.jvm.internal.Ref

/**
 * Callback shared by several call sites; [kind] selects which behaviour runs.
 */
class EditorAction : (Any?) -> Any? {
    /**
     * Selects the branch of invoke: values 0 through 27 each have their own branch, and any other
     * value reaches the final else branch that works on image states.
     */
    @JvmField val kind: Int
    /**
     * The three captured values are untyped, and each branch of invoke casts them to its own
     * types, so they must match the kind given at construction or the cast throws when the
     * callback runs.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?

    constructor(kind: Int, second: Any?, first: Any?, third: Any?, marker: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    // Runs one keyboard command of a text field against the prepared selection.
    private fun handleKeyCommand(selectionArg: Any?): Any {
        // All three captures and the argument are cast up front, so this method must only be
        // reached from kind 23 with a q0.i0_2, a q0.a1_2, a Ref.BooleanRef and a b1.u0_2.
        val command = first as q0.i0_2
        val keyInput = second as q0.a1_2
        val consumed = third as Ref.BooleanRef
        val selection = selectionArg as b1.u0_2
        // Only the undo and redo branches set this, and it is passed to keyInput.k only when it is
        // non-null.
        var restoredValue: k3.x_2? = null
        // The branch number comes from looking up command.ordinal in the `$SwitchMap$q0$i0_2`
        // table, so the numbers below are the values that table holds, not the ordinals
        // themselves.
        when (q0.z0_2.`$SwitchMap$q0$i0_2`[command.ordinal]) {
            // Branches 1 to 3 only call into keyInput.b and never touch selection.
            1 -> {
                keyInput.b.d(false)
            }
            2 -> keyInput.b.o()
            3 -> keyInput.b.f()
            // Clears selection.e.a, then acts only on non-empty text: if f3.o0_2.c(selection.f)
            // holds, it calls i; otherwise it passes one end of the range twice to q, the start
            // when f() is true and the end when it is false.
            4 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (f3.o0_2.c(selection.f)) {
                        selection.i()
                    } else if (selection.f()) {
                        val start = f3.o0_2.f(selection.f)
                        selection.q(start, start)
                    } else {
                        val end = f3.o0_2.e(selection.f)
                        selection.q(end, end)
                    }
                }
            }
            // Mirrors branch 4 with m in place of i and the two ends swapped: the end when f() is
            // true, the start otherwise.
            5 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (f3.o0_2.c(selection.f)) {
                        selection.m()
                    } else if (selection.f()) {
                        val end = f3.o0_2.e(selection.f)
                        selection.q(end, end)
                    } else {
                        val start = f3.o0_2.f(selection.f)
                        selection.q(start, start)
                    }
                }
            }
            // With non-empty text, uses e() when f() is true and d() otherwise, and passes that
            // offset twice to q; a null offset leaves the selection as it is. The inner clearing
            // and length test repeat the outer ones.
            6 -> {
                val editState = selection.e
                editState.a = null
                val text = selection.g.F
                if (text.length > 0) {
                    if (selection.f()) {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    } else {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    }
                }
            }
            // Same as branch 6 with d() and e() swapped, so f() true now takes d().
            7 -> {
                val editState = selection.e
                editState.a = null
                val text = selection.g.F
                if (text.length > 0) {
                    if (selection.f()) {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    } else {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    }
                }
            }
            8 -> selection.l()
            9 -> selection.j()
            // Branches 10 and 11 need non-empty text and a non-null selection.c, and pass -1 or 1
            // to g; with empty text or a null c nothing changes.
            10 -> {
                if (selection.g.F.length > 0) {
                    val layoutResult = selection.c
                    if (layoutResult != null) {
                        val position = selection.g(layoutResult, -1)
                        selection.q(position, position)
                    }
                }
            }
            11 -> {
                if (selection.g.F.length > 0) {
                    val layoutResult = selection.c
                    if (layoutResult != null) {
                        val position = selection.g(layoutResult, 1)
                        selection.q(position, position)
                    }
                }
            }
            // Branches 12 and 13 follow 10 and 11 but read selection.i and call h, again with -1
            // or 1.
            12 -> {
                if (selection.g.F.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, -1)
                        selection.q(position, position)
                    }
                }
            }
            13 -> {
                if (selection.g.F.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, 1)
                        selection.q(position, position)
                    }
                }
            }
            14 -> selection.o()
            15 -> selection.n()
            // Chooses o when f() is true and n otherwise; branch 17 swaps the two. Both clear
            // selection.e.a first and do nothing more on empty text.
            16 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (selection.f()) {
                        selection.o()
                    } else {
                        selection.n()
                    }
                }
            }
            17 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (selection.f()) {
                        selection.n()
                    } else {
                        selection.o()
                    }
                }
            }
            // Passes offset 0 twice to q, but only for non-empty text; branch 19 uses the text
            // length instead, so a 5-character text gives q(5, 5).
            18 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    selection.q(0, 0)
                }
            }
            19 -> {
                selection.e.a = null
                val text = selection.g
                if (text.F.length > 0) {
                    val length = text.F.length
                    selection.q(length, length)
                }
            }
            // Branches 20 to 25 differ only in the argument given to pz.a_2; each passes the
            // result of selection.a to keyInput.a, and a null result sends nothing.
            20 -> {
                val commands = selection.a(pz.a_2(3))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            21 -> {
                val commands = selection.a(pz.a_2(4))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            22 -> {
                val commands = selection.a(pz.a_2(5))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            23 -> {
                val commands = selection.a(pz.a_2(6))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            24 -> {
                val commands = selection.a(pz.a_2(7))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            25 -> {
                val commands = selection.a(pz.a_2(8))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            // When keyInput.e is false a newline is sent through keyInput.a; otherwise keyInput.l
            // goes to L on the field state, and its Boolean result is written into consumed for
            // the caller to read.
            26 -> {
                if (!keyInput.e) {
                    keyInput.a(y9.d0_2.F(k3.a_2("\n", 1)))
                } else {
                    val fieldState = keyInput.a.x
                    val action = keyInput.l
                    consumed.element = fieldState.F.r.L(action)
                }
            }
            // When keyInput.e is false a tab is sent; otherwise consumed is set to false, which
            // reports the key as not handled.
            27 -> {
                if (!keyInput.e) {
                    keyInput.a(y9.d0_2.F(k3.a_2("\t", 1)))
                } else {
                    consumed.element = false
                }
            }
            // Passes 0 and the text length to q, so a 5-character text gives q(0, 5); empty text
            // leaves the selection alone.
            28 -> {
                selection.e.a = null
                val text = selection.g
                if (text.F.length > 0) {
                    selection.q(0, text.F.length)
                }
            }
            // Branches 29 to 44 repeat earlier branches and then call selection.p(): 29 and 30 use
            // i and m, 31 and 32 match 6 and 7, 33 and 34 match 8 and 9, 35 and 36 match 14 and
            // 15, 37 and 38 match 16 and 17, 39 to 42 match 10 to 13, and 43 and 44 match 18 and
            // 19. p runs even when the text is empty or an offset is null.
            29 -> {
                selection.i()
                selection.p()
            }
            30 -> {
                selection.m()
                selection.p()
            }
            31 -> {
                val editState = selection.e
                editState.a = null
                val text = selection.g.F
                if (text.length > 0) {
                    if (selection.f()) {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    } else {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    }
                }
                selection.p()
            }
            32 -> {
                val editState = selection.e
                editState.a = null
                val text = selection.g.F
                if (text.length > 0) {
                    if (selection.f()) {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    } else {
                        editState.a = null
                        if (text.length > 0) {
                            val offset = selection.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                selection.q(position, position)
                            }
                        }
                    }
                }
                selection.p()
            }
            33 -> {
                selection.l()
                selection.p()
            }
            34 -> {
                selection.j()
                selection.p()
            }
            35 -> {
                selection.o()
                selection.p()
            }
            36 -> {
                selection.n()
                selection.p()
            }
            37 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (selection.f()) {
                        selection.o()
                    } else {
                        selection.n()
                    }
                }
                selection.p()
            }
            38 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    if (selection.f()) {
                        selection.n()
                    } else {
                        selection.o()
                    }
                }
                selection.p()
            }
            39 -> {
                if (selection.g.F.length > 0) {
                    val layoutResult = selection.c
                    if (layoutResult != null) {
                        val position = selection.g(layoutResult, -1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            40 -> {
                if (selection.g.F.length > 0) {
                    val layoutResult = selection.c
                    if (layoutResult != null) {
                        val position = selection.g(layoutResult, 1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            41 -> {
                if (selection.g.F.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, -1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            42 -> {
                if (selection.g.F.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, 1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            43 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    selection.q(0, 0)
                }
                selection.p()
            }
            44 -> {
                selection.e.a = null
                val text = selection.g
                if (text.F.length > 0) {
                    val length = text.F.length
                    selection.q(length, length)
                }
                selection.p()
            }
            45 -> {
                selection.e.a = null
                if (selection.g.F.length > 0) {
                    val range = selection.f
                    // selection.f packs two Ints in a Long, and this keeps the low 32 bits: a
                    // value of (3L shl 32) or 7L gives 7, so q(7, 7) is called.
                    val end = (range and 0xffffffffL).toInt()
                    selection.q(end, end)
                }
            }
            46 -> {
                // Undo: record the current value, then step back one entry.
                val history = keyInput.h
                // The current h, g and f of selection are recorded through history.a before
                // stepping back, so the state being left can be redone later; with no history
                // nothing is recorded.
                history?.a(k3.x_2.a(selection.h, selection.g, selection.f, 4))
                val undoHistory = keyInput.h
                if (undoHistory != null) {
                    val top = undoHistory.a
                    if (top != null) {
                        // top.F links to the entry below top; when there is none, undo does
                        // nothing, so the last remaining entry is never popped.
                        val previous = top.F as nb.a_2?
                        if (previous != null) {
                            undoHistory.a = previous
                            // c holds a running total of entry text lengths: popping an entry of 5
                            // characters from a total of 12 leaves 7.
                            undoHistory.c -= (top.G as k3.x_2).a.F.length
                            val undone = top.G as k3.x_2
                            val redoStack = undoHistory.b
                            // The popped value is pushed onto b, the redo list, which redo pops
                            // from later.
                            undoHistory.b = nb.a_2(redoStack, undone, 11)
                            // The value handed back is the entry now on top of the undo list, not
                            // the one just removed.
                            restoredValue = previous.G as k3.x_2
                        }
                    }
                    if (restoredValue != null) {
                        // keyInput.k is called only when an undo step actually happened.
                        keyInput.k.invoke(restoredValue)
                    }
                }
            }
            47 -> {
                // Redo: move the newest redo entry back onto the undo stack.
                val history = keyInput.h
                if (history != null) {
                    val redoTop = history.b
                    if (redoTop != null) {
                        // Pops the newest redo entry and pushes its value onto a, adding its text
                        // length to c, which reverses undo's bookkeeping: a total of 7 plus a
                        // 5-character entry gives 12.
                        history.b = redoTop.F as nb.a_2?
                        val redone = redoTop.G as k3.x_2
                        val undoStack = history.a
                        history.a = nb.a_2(undoStack, redone, 11)
                        val storedLength = history.c
                        history.c = redone.a.F.length + storedLength
                        restoredValue = redoTop.G as k3.x_2
                    }
                    // An empty redo list leaves restoredValue null, so keyInput.k is not called.
                    if (restoredValue != null) {
                        keyInput.k.invoke(restoredValue)
                    }
                }
            }
            // Commands 48 and 49 are accepted and change nothing; any other table value throws
            // NoWhenBranchMatchedException.
            48, 49 -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The result is Unit; callers learn the outcome through consumed and keyInput.k.
        return Unit
    }

    /**
     * The casts to generic function types in several branches are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Calls c3.y_2.c on the argument with the captured label and an a0.y_2 built from
            // scope and target; kind 13 follows the same pattern with a0.m1_2.
            0 -> {
                val label = first as String
                val scope = second as kotlinx.coroutines.CoroutineScope
                val target = third as a0.o0_2
                c3.y_2.c(arg as c3.m_2, label, a0.y_2(scope, target))
                Unit
            }
            // Acts only when fieldState.j() holds, the text of m() is non-empty and d?.d() is
            // non-null. It then calls h at the change position, calls change.a() and sets handled.
            // In every other case the change is left untouched and handled stays as it was.
            1 -> {
                val gestureHandler = first as b1.r0_2
                val adjustment = second as ab.w_2
                val handled = third as Ref.BooleanRef
                val change = arg as o2.t_2
                val position = change.c
                val fieldState = gestureHandler.H as b1.f1_2
                val started: Boolean
                if (fieldState.j() && fieldState.m().a.F.length != 0 && fieldState.d?.d() != null) {
                    gestureHandler.h(fieldState.m(), position, false, adjustment)
                    started = true
                } else {
                    started = false
                }
                if (started) {
                    change.a()
                    handled.element = true
                }
                Unit
            }
            // Builds the text toolbar items between two copies of the same separator: cut, copy,
            // paste and select all, plus autofill from API 26. Each item is added only when its
            // own condition holds.
            2 -> {
                val fieldState = first as b1.f1_2
                val scope = second as kotlinx.coroutines.CoroutineScope
                val context = third as Context
                val menuScope = arg as s0.a_2
                val items = menuScope.a
                val separator = t0.f_2.b
                items.a(separator)
                // Cut needs f3.o0_2.c to be false for the range m().b and the Boolean in l to be
                // true; copy below needs only the first of these.
                val canCut = !f3.o0_2.c(fieldState.m().b) && (fieldState.l.value as Boolean)
                // Each action's task, launcher and callback are built whether or not its item is
                // added.
                val cutTask = b1.x0_2(fieldState, null, 1)
                val cutLauncher = a0.m1_2(scope, cutTask)
                val cutResources = context.resources
                val cutAction = b1.j1_2(cutLauncher, null, 0)
                if (canCut) {
                    val cutKey: Any = t0.e_2.a
                    val cutLabel = cutResources.getString(android.R.string.cut)
                    items.a(t0.d_2(cutKey, cutLabel, android.R.attr.actionModeCutDrawable, cutAction))
                }
                val selectionCollapsed = f3.o0_2.c(fieldState.m().b)
                val copyTask = b1.x0_2(fieldState, null, 2)
                val copyLauncher = a0.m1_2(scope, copyTask)
                val copyResources = context.resources
                val copyAction = b1.j1_2(copyLauncher, null, 0)
                if (!selectionCollapsed) {
                    val copyKey: Any = t0.e_2.b
                    val copyLabel = copyResources.getString(android.R.string.copy)
                    items.a(t0.d_2(copyKey, copyLabel, android.R.attr.actionModeCopyDrawable, copyAction))
                }
                val clipEntry = if (fieldState.l.value as Boolean) fieldState.w.value as v2.m1_2? else null
                val canPaste = clipEntry != null && clipEntry.a.description.hasMimeType("text/*")
                val pasteTask = b1.x0_2(fieldState, null, 3)
                val pasteLauncher = a0.m1_2(scope, pasteTask)
                val pasteResources = context.resources
                val pasteAction = b1.j1_2(pasteLauncher, null, 0)
                if (canPaste) {
                    val pasteKey: Any = t0.e_2.c
                    val pasteLabel = pasteResources.getString(android.R.string.paste)
                    items.a(t0.d_2(pasteKey, pasteLabel, android.R.attr.actionModePasteDrawable, pasteAction))
                }
                // Select all is offered when f3.o0_2.d of the range differs from the text length:
                // 3 against a 10-character text adds it, while 10 against 10 does not.
                val canSelectAll = f3.o0_2.d(fieldState.m().b) != fieldState.m().a.F.length
                val selectAllDone = b1.i1_2(fieldState, 0)
                val selectAll = b1.i1_2(fieldState, 1)
                val selectAllResources = context.resources
                // Unlike the other items, select all passes a second callback, selectAllDone,
                // where the others pass null.
                val selectAllAction = b1.j1_2(selectAll, selectAllDone, 0)
                if (canSelectAll) {
                    val selectAllKey: Any = t0.e_2.d
                    val selectAllLabel = selectAllResources.getString(android.R.string.selectAll)
                    items.a(t0.d_2(selectAllKey, selectAllLabel, android.R.attr.actionModeSelectAllDrawable, selectAllAction))
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    val autofill = q0.u0_2.Autofill
                    // The autofill condition needs f3.o0_2.c to be true, the opposite of the cut
                    // condition, as well as l being true.
                    val canAutofill = (fieldState.l.value as Boolean) && f3.o0_2.c(fieldState.m().b)
                    val autofillRequest = b1.i1_2(fieldState, 2)
                    val autofillResources = context.resources
                    val autofillAction = b1.j1_2(autofillRequest, null, 0)
                    if (canAutofill) {
                        val autofillKey: Any = autofill.E
                        val autofillLabel = autofillResources.getString(autofill.F)
                        val autofillIcon = autofill.G
                        items.a(t0.d_2(autofillKey, autofillLabel, autofillIcon, autofillAction))
                    }
                }
                items.a(separator)
                Unit
            }
            // Applies one scroll step and checks how much of it was used.
            3 -> {
                val scrollingLogic = first as c0.z_2
                val job = second as kotlinx.coroutines.Job
                val scrollScope = third as c0.p2_2
                val delta = arg as Float
                // When U is false the delta is negated before use, and the consumed result is
                // multiplied by the same sign so it is in the caller's direction again.
                val sign = if (scrollingLogic.U) 1.0f else -1.0f
                val scaledDelta = sign * delta
                val scrollState = scrollingLogic.T
                val offset = scrollState.e(scrollState.h(scaledDelta))
                val logic = scrollScope.a
                val consumedDelta = scrollState.g(scrollState.e(logic.c(logic.k, offset, 1))) * sign
                // If less is consumed than asked, for example 3f of 10f, job goes to fs.e0_2.k
                // with a cancellation message that names both numbers.
                if (Math.abs(consumedDelta) < Math.abs(delta)) {
                    fs.e0_2.k(
                        job,
                        "Scroll animation cancelled because scroll was not consumed ($consumedDelta < $delta)"
                    )
                }
                Unit
            }
            // Runs once per animation frame. delta is the current animation value minus the value
            // stored last frame: a previous value of 10f and a current value of 25f give 15f. The
            // new value and velocity are stored for the next frame.
            4 -> {
                val previousValue = first as Ref.FloatRef
                val scrollable = second as c0.y1_2
                val velocity = third as Ref.FloatRef
                val animation = arg as y.h_2
                val delta = (animation.e.value as Number).toFloat() - previousValue.element
                val consumedDelta = scrollable.a(delta)
                previousValue.element = (animation.e.value as Number).toFloat()
                velocity.element = (animation.b() as Number).toFloat()
                // Gaps up to 0.5f are tolerated; if scrollable.a uses only 14f of 15f, the gap of
                // 1f calls animation.a().
                if (Math.abs(delta - consumedDelta) > 0.5f) {
                    animation.a()
                }
                Unit
            }
            // Picks the offset from node.S, using g().c on node.S.d.value when S() is true and m()
            // otherwise. The offset is applied only on the axis matching node.U, and the other
            // axis stays 0.
            5 -> {
                val measureScope: s2.t_2 = first as s2.r0_2
                val node = second as c1.r0_2
                val placeable = third as s2.c1_2
                val placementScope = arg as s2.b1_2
                val offset = if (measureScope.S()) {
                    node.S.g().c(node.S.d.value)
                } else {
                    node.S.m()
                }
                val orientation = node.U
                val offsetX = if (orientation == c0.t1_2.Horizontal) offset else 0.0f
                val offsetY = if (orientation == c0.t1_2.Vertical) offset else 0.0f
                s2.b1_2.g(placementScope, placeable, dp.a_2.J(offsetX), dp.a_2.J(offsetY))
                Unit
            }
            // Runs one write keyed by profileId first. Then, for each achievement, it looks up a
            // row by id and profileId in a read-only Room call. A found row is written back with
            // the new value through AchievementWrite with 1, and a missing one is written as given
            // with 2. An empty array runs only the keyed write.
            6 -> {
                val dao = second as AchievementDaoImpl
                val profileId = first as String
                val achievements = third as Array<Achievement>
                val database = dao.database
                androidx.room.util.performBlocking(database, false, true, KeyedStatement(profileId, 8))
                for (achievement in achievements) {
                    val achievementProfileId = achievement.profileId
                    val achievementId = achievement.id
                    val existing = androidx.room.util.performBlocking(
                        database, true, false, AchievementLookup(achievementId, dao, achievementProfileId)
                    ) as Achievement?
                    if (existing != null) {
                        val updated = arrayOf(Achievement.withValue(existing, achievement.value))
                        androidx.room.util.performBlocking(database, false, true, AchievementWrite(dao, updated, 1))
                        continue
                    }
                    val inserted = arrayOf(achievement)
                    androidx.room.util.performBlocking(database, false, true, AchievementWrite(dao, inserted, 2))
                }
                Unit
            }
            // Asks navigator.c for a target based on the entry's destination. A null destination
            // or null target returns null, and a target equal to the destination returns the same
            // entry. Any other target returns a new entry from navigator.b().b, built with
            // target.e applied to entryState.a().
            7 -> {
                val navigator = first as e8.u0_2
                val navOptions = second as e8.k0_2
                val extras = third as e8.b_2
                val entry = arg as e8.m_2
                val entryState = entry.L
                val destination = entry.F
                if (destination != null) {
                    val target = navigator.c(destination, entryState.a(), navOptions, extras)
                    if (target != null) {
                        return if (target == destination) entry else navigator.b().b(target, target.e(entryState.a()))
                    }
                }
                null
            }
            // Registers callback with dispatcher for owner, then returns a new a0.d0_2 built from
            // 1 and callback rather than Unit.
            8 -> {
                val dispatcher = first as e.k0_2
                val owner = second as androidx.lifecycle.LifecycleOwner
                val callback = third as f.c_2
                dispatcher.a(owner, callback)
                a0.d0_2(1, callback)
            }
            // Uses the same frame bookkeeping as kind 4, but pushes the value into sliderState.
            // For example, before 40f and delta 12f with c.h() reading 50f afterwards gives a
            // consumed value of 10f. The 2f gap is over 0.5f, so animation.a() is called.
            9 -> {
                val previousValue = first as Ref.FloatRef
                val sliderState = second as f1.x7_2
                val velocity = third as Ref.FloatRef
                val animation = arg as y.h_2
                val delta = (animation.e.value as Number).toFloat() - previousValue.element
                val before = sliderState.c.h()
                sliderState.b(before + delta)
                // Consumption is the signed change in sliderState.c.h() from before to after the
                // call to sliderState.b. If the value does not move, consumedDelta is 0.
                val consumedDelta = sliderState.c.h() - before
                previousValue.element = (animation.e.value as Number).toFloat()
                velocity.element = (animation.b() as Number).toFloat()
                if (Math.abs(delta - consumedDelta) > 0.5f) {
                    animation.a()
                }
                Unit
            }
            // Passes b3.d_2 built from sheetState and velocity to fs.e0_2.A with scope, then calls
            // L on the result with f1.o3 carrying onFinished; kind 16 does the same with a jc0.f_2
            // state and BoundCallback.
            10 -> {
                val scope = second as kotlinx.coroutines.CoroutineScope
                val sheetState = first as f1.q5_2
                val onFinished = third as Function0<*>
                val velocity = arg as Float
                fs.e0_2.A(scope, null, null, b3.d_2(sheetState, velocity, null, 2), 3)
                    .L(f1.o3(sheetState, onFinished, 1))
                Unit
            }
            11 -> {
                val labelSize = first as h1.o0_2
                val padding = second as g0.g1_2
                val alignment = third as v1.f_2
                val drawScope = arg as u2.k0_2
                val size = (labelSize.get() as b2.e_2).a
                // The packed label size keeps the width as float bits in its upper 32 bits and the
                // height in its lower 32.
                val labelWidth = Float.fromBits((size shr 32).toInt())
                // A label width of zero or less skips clipping, and the content is drawn directly.
                if (labelWidth > 0.0f) {
                    val outlinePadding = drawScope.T(f1.n4.a)
                    val drawContext = drawScope.E
                    val startPadding = drawScope.T(padding.c(drawScope.layoutDirection))
                    val endPadding = drawScope.T(padding.b(drawScope.layoutDirection))
                    // Aligns the label within the width left after both paddings, then shifts it
                    // right by startPadding.
                    val labelStart = alignment.a(
                        dp.a_2.J(labelWidth),
                        dp.a_2.J(Float.fromBits((drawContext.F.n() shr 32).toInt()) - startPadding - endPadding),
                        drawScope.layoutDirection
                    ) + startPadding
                    val divisor = 2f
                    val halfWidth = labelWidth / divisor
                    val labelCenter = labelStart + halfWidth
                    // With labelStart 16, width 40 and outlinePadding 4, the center is 36, the
                    // left edge 12 and the right edge 60. The left edge is clamped at 0, and the
                    // right at the canvas width.
                    val rawLeft = labelCenter - halfWidth - outlinePadding
                    val clipLeft = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = labelCenter + halfWidth + outlinePadding
                    val canvasWidth = Float.fromBits((drawContext.F.n() shr 32).toInt())
                    val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((size and 0xffffffffL).toInt())
                    // Vertically the clip spans half the label height above and below 0, so a
                    // height of 20 gives -10 to 10.
                    val clipTop = -labelHeight / divisor
                    val clipBottom = labelHeight / divisor
                    val canvasContext = drawContext.F
                    val previousSize = canvasContext.n()
                    // canvasContext.m().f() runs before the clip, and the finally block passes
                    // previousSize to a0.u_2.y even when drawing throws.
                    canvasContext.m().f()
                    try {
                        ((canvasContext.G as androidx.fragment.app.v0_2).E as d8.f1_2).m()
                            .o(clipLeft, clipTop, clipRight, clipBottom, 0)
                        drawScope.b()
                    } finally {
                        a0.u_2.y(canvasContext, previousSize)
                    }
                } else {
                    drawScope.b()
                }
                Unit
            }
            // Adds entry to entries before calling f8.m_2, and returns the result of that call.
            12 -> {
                val entries = first as t1.p_2
                val entry = second as e8.m_2
                val navigatorState = third as f8.q_2
                entries.add(entry)
                f8.m_2(navigatorState, entry, entries)
            }
            // Follows kind 0, building the value with a0.m1_2 from scope, state and 14.
            13 -> {
                val label = first as String
                val scope = second as kotlinx.coroutines.CoroutineScope
                val state = third as f1.v7_2
                c3.y_2.c(arg as c3.m_2, label, a0.m1_2(scope, state, 14))
                Unit
            }
            14 -> {
                val measureScope: s2.t_2 = first as s2.r0_2
                val node = second as h1.a0_2
                val placeable = third as s2.c1_2
                val placementScope = arg as s2.b1_2
                // Matches kind 5 except that it uses h().d when S() is true.
                val offset = if (measureScope.S()) {
                    node.S.h().d(node.S.d.value)
                } else {
                    node.S.m()
                }
                val orientation = node.U
                val offsetX = if (orientation == c0.t1_2.Horizontal) offset else 0.0f
                val offsetY = if (orientation == c0.t1_2.Vertical) offset else 0.0f
                // E is true only during this one placement call and is reset to false right after
                // it.
                placementScope.E = true
                s2.b1_2.g(placementScope, placeable, dp.a_2.J(offsetX), dp.a_2.J(offsetY))
                placementScope.E = false
                Unit
            }
            // Looks through fragmentNavigator.g for a pair whose E equals fragment.e0. An observer
            // from fragmentNavigator.i for entry is added to the view lifecycle registry only when
            // owner is non-null and no pair matches. Even then it is added only once the registry
            // state is at least CREATED.
            15 -> {
                val fragmentNavigator = first as h8.g_2
                val fragment = second as androidx.fragment.app.Fragment
                val entry = third as e8.m_2
                val owner = arg as androidx.lifecycle.LifecycleOwner?
                val pendingOps = fragmentNavigator.g
                var isPending = false
                for (operation in pendingOps) {
                    if ((operation as kotlin.Pair).E == fragment.e0) {
                        isPending = true
                        break
                    }
                }
                if (owner != null && !isPending) {
                    val viewLifecycleOwner = fragment.n()
                    viewLifecycleOwner.b()
                    val registry = viewLifecycleOwner.I
                    if (registry.d.compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        registry.a(fragmentNavigator.i.invoke(entry) as androidx.lifecycle.v_2)
                    }
                }
                Unit
            }
            16 -> {
                val scope = second as kotlinx.coroutines.CoroutineScope
                val sheetState = first as jc0.f_2
                val onFinished = third as Function0<*>
                val velocity = arg as Float
                fs.e0_2.A(scope, null, null, b3.d_2(sheetState, velocity, null, 3), 3)
                    .L(BoundCallback(sheetState, onFinished, 10))
                Unit
            }
            // Reads by profileId in a read-only Room call. When no row is found, it writes the new
            // ProfileValue with 2. Otherwise it writes a copy of the existing row with only value
            // replaced, using 0. The new entity is built on both paths but used only on the first.
            17 -> {
                val dao = second as ProfileValueDaoImpl
                val profileId = first as String
                val value = third as String
                val entity = ProfileValue(value = value, profileId = profileId)
                val database = dao.database
                val existing = androidx.room.util.performBlocking(database, true, false, KeyedCallback(profileId, 12)) as ProfileValue?
                if (existing == null) {
                    androidx.room.util.performBlocking(database, false, true, ProfileValueWrite(dao, entity, 2))
                } else {
                    val updated = existing.copy(value = value)
                    androidx.room.util.performBlocking(database, false, true, ProfileValueWrite(dao, updated, 0))
                }
                Unit
            }
            // Sets three properties on the semantics receiver: the description through c3.w_2.b,
            // the state description through c3.y_2.e and the action list through c3.l_2.w.
            18 -> {
                val description = first as String
                val stateDescription = second as String
                val actions = third as List<*>
                val semantics = arg as c3.m_2
                c3.w_2.b.a(semantics, description)
                c3.y_2.e(semantics, stateDescription)
                c3.l_2.w.a(semantics, actions)
                Unit
            }
            // Stores the whole new value first, then its text. onValueChange fires only when the
            // text differs from the text held before. "abc" to "abc" makes no call, while "abc" to
            // "abd" calls it with "abd".
            19 -> {
                val onValueChange = first as (Any?) -> Any?
                val valueState = second as j1.b1_2
                val textState = third as j1.b1_2
                val newValue = arg as k3.x_2
                valueState.value = newValue
                // The comparison must run before textState is overwritten on the next lines, or it
                // would always see equal strings.
                val unchanged = (textState.value as String) == newValue.a.F
                val text = newValue.a
                textState.value = text.F
                if (!unchanged) {
                    onValueChange(text.F)
                }
                Unit
            }
            // Draws at most one highlight, then the text. It checks the range in A first, then the
            // range in B, then the composition value.b. Each range is mapped through
            // offsetMapping.r, and a range whose two ends map to the same offset draws nothing.
            20 -> {
                val layoutState = first as q0.p0_2
                val value = second as k3.x_2
                val offsetMapping = third as k3.r_2
                val drawScope = arg as e2.d_2
                val layoutResult = layoutState.d()
                if (layoutResult != null) {
                    val canvas = drawScope.V().m()
                    val selectionRange = (layoutState.A.value as f3.o0_2).a
                    val deletionRange = (layoutState.B.value as f3.o0_2).a
                    val textLayout = layoutResult.a
                    val paragraph = textLayout.b
                    val layoutInput = textLayout.a
                    val highlightPaint = layoutState.y
                    val highlightColor = layoutState.z
                    if (!f3.o0_2.c(selectionRange)) {
                        highlightPaint.g(highlightColor)
                        val start = offsetMapping.r(f3.o0_2.f(selectionRange))
                        val end = offsetMapping.r(f3.o0_2.e(selectionRange))
                        if (start != end) {
                            canvas.j(textLayout.i(start, end), highlightPaint)
                        }
                    } else if (!f3.o0_2.c(deletionRange)) {
                        val colorValue = layoutInput.b.b()
                        var color: c2.w_2? = c2.w_2(colorValue)
                        // The value 16L is replaced by null, so c2.w_2.b is used as the base color
                        // instead.
                        if (colorValue == 16L) {
                            color = null
                        }
                        val baseColor: Long = if (color != null) color.a else c2.w_2.b
                        // The highlight reuses the base color with its d() component multiplied by
                        // 0.2, so 1.0 becomes 0.2.
                        highlightPaint.g(c2.w_2.b(c2.w_2.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.r(f3.o0_2.f(deletionRange))
                        val end = offsetMapping.r(f3.o0_2.e(deletionRange))
                        if (start != end) {
                            canvas.j(textLayout.i(start, end), highlightPaint)
                        }
                    } else if (!f3.o0_2.c(value.b)) {
                        highlightPaint.g(highlightColor)
                        val composition = value.b
                        val start = offsetMapping.r(f3.o0_2.f(composition))
                        val end = offsetMapping.r(f3.o0_2.e(composition))
                        if (start != end) {
                            canvas.j(textLayout.i(start, end), highlightPaint)
                        }
                    }
                    val unspecifiedForeground = q3.o_2.a
                    // Clips to the layout only when textLayout.d() is true and layoutInput.f is
                    // not 3.
                    val clip = textLayout.d() && layoutInput.f != 3
                    if (clip) {
                        val layoutSize = textLayout.c
                        // The packed Int width and height of layoutSize are turned into floats and
                        // repacked. A 100 by 20 size gives the float bits of 100f and 20f, which
                        // go to s8.d0_2.b together with 0L.
                        val bounds = s8.d0_2.b(
                            0L,
                            ((layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        )
                        // The f() call here and the q() call in finally are paired, and both
                        // happen only when clip is true.
                        canvas.f()
                        canvas.b(bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    val decoration = spanStyle.m
                    val foreground = spanStyle.a
                    // Null style parts fall back to defaults: c2.r0_2.d for the shadow, q3.l_2.b
                    // for the decoration and e2.g_2.a for the draw style.
                    val textDecoration = decoration ?: q3.l_2.b
                    val shadowStyle = spanStyle.n
                    val shadow = shadowStyle ?: c2.r0_2.d
                    val styleDrawStyle = spanStyle.p
                    val drawStyle: e2.e_2 = styleDrawStyle ?: e2.g_2.a
                    try {
                        // When the foreground has a brush, the text is drawn through ee.lb.a with
                        // foreground.a(), or with 1.0f for the unspecified foreground. Otherwise a
                        // solid color is used, falling back to c2.w_2.b.
                        val brush = foreground.e()
                        if (brush != null) {
                            ee.lb.a(
                                paragraph, canvas, brush,
                                if (foreground !== unspecifiedForeground) foreground.a() else 1.0f,
                                shadow, textDecoration, drawStyle
                            )
                        } else {
                            val textColor: Long = if (foreground !== unspecifiedForeground) {
                                foreground.b()
                            } else {
                                c2.w_2.b
                            }
                            f3.o_2.i(paragraph, canvas, textColor, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.q()
                        }
                    }
                }
                Unit
            }
            // Maps ranges in order, with matchedBefore recording whether the previous range
            // equaled target.
            21 -> {
                val matchedBefore = first as Ref.BooleanRef
                val target = second as f3.e_2
                val style = third as f3.g0_2?
                val range = arg as f3.e_2
                val result: f3.e_2
                if (matchedBefore.element) {
                    val item = range.a
                    val end = range.c
                    val start = range.b
                    // A range right after a match is replaced if it holds an f3.g0_2 with the same
                    // b and c as target. The replacement keeps those ends and takes style, or a
                    // default f3.g0_2 when style is null. Every other range is returned unchanged.
                    result = if (item is f3.g0_2 && start == target.b && end == target.c) {
                        f3.e_2(
                            start, end,
                            style ?: f3.g0_2(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65535
                            )
                        )
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // Updated after the result is chosen, so it affects only the next range.
                matchedBefore.element = target == range
                result
            }
            // Applies commands through processor.l and sends the new value to the session in
            // sessionRef when one is set. onValueChange receives it even when there is no session.
            22 -> {
                val processor = first as hf.r_2
                val onValueChange = second as (Any?) -> Any?
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = arg as List<*>
                val session = sessionRef.element as k3.b0_2?
                val newValue = processor.l(commands)
                session?.a(null, newValue)
                onValueChange(newValue)
                Unit
            }
            23 -> handleKeyCommand(arg)
            // Makes two separate Room write calls: one keyed by profileId, then one with the tags
            // array through BoundCallback.
            24 -> {
                val dao = second as TagDaoImpl
                val profileId = first as String
                val tags = third as Array<Tag>
                val database = dao.database
                androidx.room.util.performBlocking(database, false, true, KeyedCallback(profileId, 14))
                androidx.room.util.performBlocking(database, false, true, BoundCallback(dao, tags, 26))
                Unit
            }
            // Walks menuData.a by index. A t0.d_2 item becomes a builder entry with a label and an
            // icon, or no icon when its c is 0. A t0.h_2 item is added only from API 28, and a
            // t0.f_2 adds b0.b_2.a to the builder's list. Any other item kind is skipped.
            25 -> {
                val menuData = first as t0.c_2
                val context = second as Context
                val menuState = third as t0.g_2
                val menuBuilder = arg as b0.g_2
                val items: Any = menuData.a
                val count = (items as Collection<*>).size
                for (index in 0 until count) {
                    val item = (items as List<*>)[index] as t0.b_2
                    if (item is t0.d_2) {
                        val label = c1.q_2(4, item)
                        val icon = if (item.c == 0) {
                            null
                        } else {
                            val iconContent = b1.m1_2(6, item)
                            r1.c_2(iconContent, true, -1930700965)
                        }
                        b0.g_2.b(menuBuilder, label, icon, s60.c0_2(item, menuState, 14), 6)
                    } else if (item is t0.h_2) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            v0.q_2.d(menuBuilder, context, item)
                        }
                    } else if (item is t0.f_2) {
                        menuBuilder.a.add(b0.b_2.a)
                    }
                }
                Unit
            }
            26 -> {
                val catalogState = first as CatalogState
                val cardStyle = second as CardStyle
                val onItemClick = third as (Any?) -> Any?
                val gridScope = arg as j0.i_2
                // The cast to CatalogLoaded is unchecked, so this branch must only run after the
                // catalog has loaded.
                val items = (catalogState as CatalogLoaded).items as List<*>
                val count = items.size
                val keyFactory = ListKeyLambda(10, items)
                val itemContent = CatalogGridItem(items, cardStyle, onItemClick)
                // Registers one grid item per list element, with keys from ListKeyLambda and
                // content from CatalogGridItem.
                gridScope.M(count, keyFactory, r1.c_2(itemContent, true, -1117249557))
                Unit
            }
            // Builds the feed state that liveData publishes, adding promo sections and a footer
            // unless a blocking element is still waiting.
            27 -> {
                val viewModel = first as FeedViewModel
                val liveData: androidx.lifecycle.MutableLiveData = second as androidx.lifecycle.g0_2
                val screen = third as FeedScreen
                val feedState = arg as FeedState
                var extraSections: List<Any?> = emptyList()
                var hasBlockingElement = false
                // The labelled break stops all three loops at the first BlockingElement found.
                search@ for (section in feedState.sections) {
                    for (row in section.rows) {
                        for (element in row.elements) {
                            if (element is BlockingElement) {
                                hasBlockingElement = true
                                break@search
                            }
                        }
                    }
                }
                // Extras are left out only when a blocking element exists and the section from
                // mo.r_2.M0 is not final.
                val isFinal = (mo.r_2.M0(feedState.sections) as FeedSection).isFinal
                // Extra sections are held back while a blocking element waits on more content.
                var appendExtras = true
                if (hasBlockingElement && !isFinal) {
                    appendExtras = false
                }
                if (appendExtras) {
                    val promos = viewModel.promos
                    if (promos != null) {
                        // Promos are placed after the existing sections: with 4 sections and 2
                        // promos, their positions are 4 and 5.
                        extraSections = promos.mapIndexed { index, promo ->
                            val position = feedState.sections.size + index
                            val data = (promo as PromoItem).data
                            PromoSection(data.id, position, position, data)
                        }
                    }
                }
                var footer: FooterSection? = null
                if (appendExtras) {
                    val footerData = viewModel.footer
                    if (footerData != null) {
                        val sectionCount = feedState.sections.size
                        // The footer index counts both sections and promos, which is 6 in the
                        // example above, or just the section count when there are no promos.
                        footer = footerData.toFooterSection(extraSections.size + sectionCount)
                    }
                }
                // The combined list keeps pageKey and status from the incoming state and takes the
                // layout mode from screen.config.
                liveData.k(
                    FeedState(
                        mo.r_2.B0(mo.r_2.U0(footer, mo.r_2.V0(feedState.sections, extraSections))),
                        feedState.pageKey,
                        feedState.status,
                        screen.config.layoutMode
                    )
                )
                Unit
            }
            else -> {
                // Handles every kind outside 0 to 27. A ya.e_2 state gets placeholder. A ya.d_2
                // state whose result.c is coil's NullRequestDataException gets fallback, and any
                // other ya.d_2 gets error. A null replacement keeps the original state, and other
                // states pass through as they are.
                val placeholder = first as h2.c_2?
                val fallback = second as h2.c_2?
                val error = third as h2.c_2?
                var state = arg as ya.g_2
                if (state is ya.e_2) {
                    if (placeholder != null) {
                        state = ya.e_2(placeholder)
                    }
                } else if (state is ya.d_2) {
                    val result = state.b
                    if (result.c is NullRequestDataException) {
                        if (fallback != null) {
                            state = ya.d_2(fallback, result)
                        }
                    } else if (error != null) {
                        state = ya.d_2(error, result)
                    }
                }
                state
            }
        }
    }

    /**
     * Builds the kind 3 scroll callback, storing scrollingLogic, job and scrollScope in the slots
     * branch 3 casts them from.
     */
    constructor(scrollingLogic: c0.z_2, flingBehavior: c0.j3_2, job: kotlinx.coroutines.Job, scrollScope: c0.p2_2) {
        this.kind = 3
        this.first = scrollingLogic
        this.second = job
        this.third = scrollScope
    }

    /**
     * kind comes last here, and first and second keep their natural order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds the kind 4 fling callback, storing previousValue, scrollable and velocity in the
     * slots branch 4 casts them from.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollable: c0.y1_2,
        velocity: Ref.FloatRef,
        owner: c0.c0_2
    ) {
        this.kind = 4
        this.first = previousValue
        this.second = scrollable
        this.third = velocity
    }
}
