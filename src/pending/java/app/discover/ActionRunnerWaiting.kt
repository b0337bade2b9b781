/*
 * Branches of ActionRunner.invoke for further kinds, keyed by caseIndex, each casting value to the
 * type it expects before using it. Kinds 3 to 8 read the cursor end from the low 32 bits of
 * selection.f and find a target index. They return a k3.f_2 built from the distance on one side
 * and zero on the other, or null when no target exists. Kind 12 hands a new kind-13 runner to
 * runAction, while 13 and 14 act on the controller only when the session's current item has the
 * target's id. Kinds 17 and 18 look up or create a serializer, 18 also wrapping it, and 19 builds
 * a MapZoomState from two floats parsed out of a string.
 */
package app.discover

// ActionRunner's kinds 1-9, 11-14, 17-19 and 22-24, moved aside unchanged so that its other kinds come
// in (s17). They are library code over shortened names no line tells apart: 1 and 2 (`f3.l0_2`,
// `q0.h_2`, `k3.x_2`), 3-8 Compose foundation's text-field deletions (`b1.u0_2`, its prepared
// selection, internal to the library; `q0.m0_2`, `k3.f_2`), 9 a text field scroller's saved
// position (`q0.g1_2`, `c0.t1_2`), 11 a semantics setter (`c3.m_2`, key `c3.w_2.z`), 17 and 18
// kotlinx.serialization's serializer cache (`r5.a_2`, `vs.h1_2`, `rs.b_2`, `r3.j_2`, `ip.d_2`), 22-24
// (`ti0.*`, `lh0.a_2`, `nn.b_2`); 12-14 a player session's pause and play on
// app/playback5 PlayableMediaSourceBuilder and app.player.session.PlaybackConnection (in, of another
// version: no sessionState, target or runAction), 19 the waiting app/map MapZoomState (`xr.m_2`, `mo.r_2`: split, first, last). They go
// back before the else branch. Imports they need:
// import app.map.MapZoomState
// import app.playback5.PlayableMediaSourceBuilder
// import app.player.scope.ActionScope
// import app.player.session.PlaybackConnection
// import kotlinx.serialization.KSerializer

// ActionRunner.invoke, kind 1:
            1 -> {
                // After the cast, q0.h_2.a is read and the kind returns Unit.
                val annotation = value as f3.l0_2
                q0.h_2.a
                return Unit
            }
// ActionRunner.invoke, kind 2:
            2 -> {
                // Only the cast is performed; the result is Unit.
                val input = value as k3.x_2
                return Unit
            }
// ActionRunner.invoke, kind 3:
            3 -> {
                val selection = value as b1.u0_2
                val state = selection.g
                // Masking with 0xffffffffL keeps the low 32 bits, so for f = 0x0000000500000007
                // the end is 7.
                val end = (selection.f and 0xffffffffL).toInt()
                val text = state.F
                f3.o0_2.c
                // Start of the character (or emoji) preceding the cursor
                val offset = if (end <= 0) {
                    -1
                } else {
                    // When emojiSupport is null, Character.offsetByCodePoints steps back one code
                    // point, so a surrogate pair at indexes 2 and 3 with end 4 gives offset 2 and
                    // the whole pair is covered.
                    val emojiSupport = q0.m0_2.m()
                    if (emojiSupport == null) {
                        if (end > 0) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            -1
                        }
                    } else {
                        // A non-negative index from emojiSupport.b wins; a negative one falls back
                        // to stepping back one code point.
                        val emojiStart = emojiSupport.b(text, end - 1)
                        if (emojiStart >= 0) {
                            emojiStart
                        } else if (end > 0) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            -1
                        }
                    }
                }
                val command = if (offset != -1) {
                    // The first argument is the distance from the offset back to the cursor and
                    // the second is 0, so end 4 with offset 2 builds k3.f_2(2, 0).
                    val deletion = k3.f_2(((selection.f and 0xffffffffL).toInt() - offset), 0)
                    deletion
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 4:
            4 -> {
                val selection = value as b1.u0_2
                val state = selection.g
                val end = (selection.f and 0xffffffffL).toInt()
                val text = state.F
                f3.o0_2.c
                // A -1 from q0.m0_2.i yields null; otherwise the result is k3.f_2(0, offset -
                // end), so end 2 with offset 5 gives k3.f_2(0, 3).
                val offset = q0.m0_2.i(end, text)
                val command = if (offset != -1) {
                    val deletion = k3.f_2(0, (offset - (selection.f and 0xffffffffL).toInt()))
                    deletion
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 5:
            5 -> {
                val selection = value as b1.u0_2
                // A null from e() gives a null result; otherwise the target is narrowed to Int,
                // and end 10 with target 6 builds k3.f_2(4, 0).
                val target = selection.e()
                val command = if (target != null) {
                    val index = target.toInt()
                    f3.o0_2.c
                    k3.f_2(((selection.f and 0xffffffffL).toInt() - index), 0)
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 6:
            6 -> {
                val selection = value as b1.u0_2
                // Same pattern as kind 5 but with d() and the distance in the second argument, so
                // end 10 with target 14 builds k3.f_2(0, 4).
                val target = selection.d()
                val command = if (target != null) {
                    val index = target.toInt()
                    f3.o0_2.c
                    k3.f_2(0, (index - (selection.f and 0xffffffffL).toInt()))
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 7:
            7 -> {
                val selection = value as b1.u0_2
                // Mirrors kind 5 using c(): the distance end - index goes first.
                val target = selection.c()
                val command = if (target != null) {
                    val index = target.toInt()
                    f3.o0_2.c
                    k3.f_2(((selection.f and 0xffffffffL).toInt() - index), 0)
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 8:
            8 -> {
                val selection = value as b1.u0_2
                // Mirrors kind 6 using b(): the distance index - end goes second.
                val target = selection.b()
                val command = if (target != null) {
                    val index = target.toInt()
                    f3.o0_2.c
                    k3.f_2(0, (index - (selection.f and 0xffffffffL).toInt()))
                } else {
                    null
                }
                return command
            }
// ActionRunner.invoke, kind 9:
            9 -> {
                // The list must hold a Float at index 0 and a Boolean at index 1. A shorter list
                // throws IndexOutOfBoundsException and other element types throw
                // ClassCastException. For example, [12.5f, true] builds q0.g1_2(c0.t1_2.Vertical,
                // 12.5f).
                val saved = value as List<*>
                q0.g1_2.g
                val vertical = saved[1] as Boolean
                val orientation = if (vertical) {
                    c0.t1_2.Vertical
                } else {
                    c0.t1_2.Horizontal
                }
                val offset = saved[0] as Float
                val position = q0.g1_2(orientation, offset)
                return position
            }
// ActionRunner.invoke, kind 11:
            11 -> {
                val receiver = value as c3.m_2
                // Passes the key c3.w_2.z with Unit as its value to the receiver's j.
                val key = c3.w_2.z
                receiver.j(key, Unit)
                return Unit
            }
// ActionRunner.invoke, kind 12:
            12 -> {
                val connection = value as PlaybackConnection
                val scope = ActionScope.DEFAULT
                // The runner created here is kind 13, so runAction gets that branch as its action,
                // with ActionScope.DEFAULT as scope.
                val action = ActionRunner(13)
                connection.runAction(scope, action)
                return Unit
            }
// ActionRunner.invoke, kind 13:
            13 -> {
                val action = value as PlayableMediaSourceBuilder
                val current = action.sessionState.current()
                // When there is no current item the left side is null, so the branch runs only if
                // the target's id is also null.
                if (current?.id() == action.target.id()) {
                    val controller = action.controller
                    controller.g()
                    val impl = controller.F
                    // g() is called before F is read; when impl.z() is false only the log line is
                    // written and impl.u() is skipped.
                    if (!impl.z()) {
                        a6.a_2.r("MediaController", "The controller is not connected. Ignoring pause().")
                    } else {
                        impl.u()
                    }
                }
                return Unit
            }
// ActionRunner.invoke, kind 14:
            14 -> {
                val action = value as PlayableMediaSourceBuilder
                val controller = action.controller
                val current = action.sessionState.current()
                // Same id match as kind 13; on a match, f() and then a() are called on the
                // controller.
                if (current?.id() == action.target.id()) {
                    controller.f()
                    controller.a()
                }
                return Unit
            }
// ActionRunner.invoke, kind 17:
            17 -> {
                val type = value as ip.d_2<*>
                // The lookup comes first. Only when it returns null is vs.h1_2.g consulted, and a
                // false answer there makes the whole result null.
                val found: KSerializer<*>? = r5.a_2.i(type)
                val serializer = found ?: run {
                    val supported = vs.h1_2.g(type)
                    val fallback = if (supported) {
                        val created = rs.b_2(type)
                        created
                    } else {
                        null
                    }
                    fallback
                }
                return serializer
            }
// ActionRunner.invoke, kind 18:
            18 -> {
                val type = value as ip.d_2<*>
                val found: KSerializer<*>? = r5.a_2.i(type)
                val serializer: KSerializer<*>? = found ?: run {
                    val supported = vs.h1_2.g(type)
                    val fallback = if (supported) {
                        val created = rs.b_2(type)
                        created
                    } else {
                        null
                    }
                    fallback
                }
                // The lookup is identical to kind 17; a found serializer is then passed to
                // r3.j_2.b0, and a null one stays null.
                val wrapped = if (serializer != null) {
                    val result = r3.j_2.b0(serializer)
                    result
                } else {
                    null
                }
                return wrapped
            }
// ActionRunner.invoke, kind 19:
            19 -> {
                val text = value as String
                // Parts come from xr.m_2.v0 with "/" as the only delimiter. D0 and M0 must return
                // Strings that parse as floats; otherwise the cast throws ClassCastException or
                // toFloat throws NumberFormatException.
                val delimiters = arrayOf<String>("/")
                val parts = xr.m_2.v0(text, delimiters)
                MapZoomState.Companion
                val first = mo.r_2.D0(parts)
                val firstValue = (first as String).toFloat()
                val last = mo.r_2.M0(parts)
                val lastValue = (last as String).toFloat()
                // The float from D0 is the first constructor argument and the one from M0 the
                // second.
                val state = MapZoomState(firstValue, lastValue)
                return state
            }
// ActionRunner.invoke, kind 22:
            22 -> {
                val entry = value as ti0.j_2
                ti0.h_2.J
                val path = entry.a
                // Only entry.a reaches lh0.a_2.d, and its result is returned as is.
                val kept = lh0.a_2.d(path)
                return kept
            }
// ActionRunner.invoke, kind 23:
            23 -> {
                val entry = value as ti0.j_2
                // Every ti0.j_2 gives true; other values fail the cast.
                return true
            }
// ActionRunner.invoke, kind 24:
            24 -> {
                val receiver = value as nn.b_2
                // Only the cast runs; the result is Unit.
                return Unit
            }
