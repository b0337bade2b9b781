package app.discover

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import app.homepage.BirthdayCard
import app.homepage.HomepageModel
import app.homepage.PageRequest
import app.map.MapZoomState
import app.playback5.PlayableMediaSourceBuilder
import app.player.scope.ActionScope
import app.player.session.PlaybackConnection
import kotlinx.serialization.KSerializer
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture

/**
 * Groups several small single-argument functions; [caseIndex] selects which one runs.
 */
class ActionRunner(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Index 0 returns whether the list is empty; a value that is not a List throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val list = value as List<*>
                val empty = list.isEmpty()
                return empty
            }
            1 -> {
                val annotation = value as f3.l0_2
                q0.h_2.a
                return Unit
            }
            2 -> {
                val input = value as k3.x_2
                return Unit
            }
            3 -> {
                val selection = value as b1.u0_2
                val state = selection.g
                // Only the low 32 bits of f are kept, read as a signed Int, giving the cursor
                // index used below.
                val end = (selection.f and 0xffffffffL).toInt()
                val text = state.F
                f3.o0_2.c
                // Start of the character (or emoji) preceding the cursor
                val offset = if (end <= 0) {
                    -1
                } else {
                    val emojiSupport = q0.m0_2.m()
                    if (emojiSupport == null) {
                        if (end > 0) {
                            // Steps back one code point, so a surrogate pair counts as one: in
                            // "a😀" with end 3 this gives 1.
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            -1
                        }
                    } else {
                        // A non-negative result from b wins; a negative one falls back to plain
                        // code-point stepping.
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
                    // The first argument is the length back to offset: end 3 and offset 1 give
                    // f_2(2, 0). An offset of -1 yields null.
                    val deletion = k3.f_2(((selection.f and 0xffffffffL).toInt() - offset), 0)
                    deletion
                } else {
                    null
                }
                return command
            }
            4 -> {
                val selection = value as b1.u0_2
                val state = selection.g
                val end = (selection.f and 0xffffffffL).toInt()
                val text = state.F
                f3.o0_2.c
                // i returns -1 when there is nothing after end, and this case then returns null.
                val offset = q0.m0_2.i(end, text)
                val command = if (offset != -1) {
                    // The second argument is the distance forward: end 4 and offset 6 give f_2(0,
                    // 2).
                    val deletion = k3.f_2(0, (offset - (selection.f and 0xffffffffL).toInt()))
                    deletion
                } else {
                    null
                }
                return command
            }
            5 -> {
                val selection = value as b1.u0_2
                // A null target returns null. Otherwise end 10 and target 4 give f_2(6, 0). Cases
                // 5 and 7 count back this way; 6 and 8 pass index - end as the second argument.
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
            6 -> {
                val selection = value as b1.u0_2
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
            7 -> {
                val selection = value as b1.u0_2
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
            8 -> {
                val selection = value as b1.u0_2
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
            9 -> {
                val saved = value as List<*>
                q0.g1_2.g
                // The saved list must hold the Float at index 0 and the Boolean at index 1. Fewer
                // elements or a swapped order throw.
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
            10 -> {
                val range = value as f3.e_2<*>
                val item = range.a
                val isLink = item is f3.n_2
                val ranges = if (isLink) {
                    val styles = (range.a as f3.n_2).b()
                    val styled = if (styles != null) {
                        // The range gets a second styled copy only when b() is non-null and at
                        // least one of a, b, c or d is set.
                        if (styles.a != null || styles.b != null || styles.c != null || styles.d != null) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (!styled) {
                        val single = y9.d0_2.i(arrayOf<f3.e_2<*>>(range))
                        single
                    } else {
                        val linkStyles = (range.a as f3.n_2).b()
                        val withStyle = if (linkStyles != null) {
                            val style = linkStyles.a
                            val styledRanges = if (style != null) {
                                val start = range.b
                                val end = range.c
                                // The second range has the same start and end as the original and
                                // carries style a. When a is null it carries a new f3.g0_2 with
                                // the fixed arguments below.
                                val items = arrayOf<f3.e_2<*>>(range, f3.e_2(start, end, style))
                                val list = y9.d0_2.i(items)
                                list
                            } else {
                                val start = range.b
                                val end = range.c
                                val items = arrayOf<f3.e_2<*>>(range, f3.e_2(start, end, f3.g0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)))
                                val list = y9.d0_2.i(items)
                                list
                            }
                            styledRanges
                        } else {
                            val start = range.b
                            val end = range.c
                            val items = arrayOf<f3.e_2<*>>(range, f3.e_2(start, end, f3.g0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)))
                            val list = y9.d0_2.i(items)
                            list
                        }
                        withStyle
                    }
                } else {
                    // Items that are not f3.n_2 come back as a one-element list holding the range
                    // unchanged.
                    val items = arrayOf<f3.e_2<*>>(range)
                    val list = y9.d0_2.i(items)
                    list
                }
                return ranges
            }
            11 -> {
                val receiver = value as c3.m_2
                val key = c3.w_2.z
                receiver.j(key, Unit)
                return Unit
            }
            12 -> {
                val connection = value as PlaybackConnection
                val scope = ActionScope.DEFAULT
                // Case 13 casts its argument to PlayableMediaSourceBuilder, so runAction must pass
                // that type.
                val action = ActionRunner(13)
                connection.runAction(scope, action)
                return Unit
            }
            13 -> {
                val action = value as PlayableMediaSourceBuilder
                val current = action.sessionState.current()
                // Acts only when the session's current item has the target's id, so an action for
                // another item does nothing.
                if (current?.id() == action.target.id()) {
                    val controller = action.controller
                    controller.g()
                    val impl = controller.F
                    // When impl.z() is false, pause is skipped and only logged.
                    if (!impl.z()) {
                        a6.a_2.r("MediaController", "The controller is not connected. Ignoring pause().")
                    } else {
                        impl.u()
                    }
                }
                return Unit
            }
            14 -> {
                val action = value as PlayableMediaSourceBuilder
                val controller = action.controller
                val current = action.sessionState.current()
                // f() and a() run only when the current item matches the target, and always in
                // this order.
                if (current?.id() == action.target.id()) {
                    controller.f()
                    controller.a()
                }
                return Unit
            }
            15 -> {
                val context = value as Context
                val packageManager = context.packageManager
                val intent = Intent()
                intent.action = "android.intent.action.PROCESS_TEXT"
                intent.type = "text/plain"
                val activities = packageManager.queryIntentActivities(intent, 0)
                val size = activities.size
                // Sized for the full query result; kept entries stay in the order the query
                // returned them.
                val filtered = ArrayList<Any?>(size)
                val count = activities.size
                for (i in 0 until count) {
                    val entry = activities[i]
                    val info = entry as ResolveInfo
                    // Activities from this app's own package are kept without the exported and
                    // permission checks.
                    if (context.packageName != info.activityInfo.packageName) {
                        val exported = info.activityInfo.exported
                        if (exported) {
                            val permission = info.activityInfo.permission
                            val allowed = if (permission != null) {
                                // A result of 0 is PackageManager.PERMISSION_GRANTED. An activity
                                // whose permission this app lacks is dropped.
                                if (context.checkSelfPermission(permission) != 0) {
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (allowed) {
                                filtered.add(entry)
                            }
                        }
                    } else {
                        filtered.add(entry)
                    }
                }
                return filtered
            }
            16 -> {
                val connection = value as b9.a_2
                val statement = connection.C0("DELETE FROM tags")
                try {
                    statement.x0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            17 -> {
                val type = value as ip.d_2<*>
                val found: KSerializer<*>? = r5.a_2.i(type)
                // The r5.a_2 lookup is tried first. rs.b_2 is built only when vs.h1_2.g accepts
                // the type; otherwise the result is null.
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
                // A null serializer stays null instead of being passed to b0.
                val wrapped = if (serializer != null) {
                    val result = r3.j_2.b0(serializer)
                    result
                } else {
                    null
                }
                return wrapped
            }
            19 -> {
                val text = value as String
                val delimiters = arrayOf<String>("/")
                // The text is split on "/". toFloat throws NumberFormatException when the selected
                // parts are not numeric.
                val parts = xr.m_2.v0(text, delimiters)
                MapZoomState.Companion
                val first = mo.r_2.D0(parts)
                val firstValue = (first as String).toFloat()
                val last = mo.r_2.M0(parts)
                val lastValue = (last as String).toFloat()
                val state = MapZoomState(firstValue, lastValue)
                return state
            }
            20 -> {
                val model = value as HomepageModel
                val isBirthday = model is BirthdayCard
                return isBirthday
            }
            21 -> {
                val request = value as PageRequest
                return Unit
            }
            22 -> {
                val entry = value as ti0.j_2
                ti0.h_2.J
                val path = entry.a
                val kept = lh0.a_2.d(path)
                return kept
            }
            23 -> {
                val entry = value as ti0.j_2
                return true
            }
            24 -> {
                val receiver = value as nn.b_2
                return Unit
            }
            25 -> {
                val sequence = value as wr.k<*>
                val iterator = sequence.iterator()
                return iterator
            }
            26 -> {
                return value
            }
            27 -> {
                val iterable = value as Iterable<*>
                val iterator = iterable.iterator()
                return iterator
            }
            28 -> {
                val isAvatar = value is DuckAvatarPicture
                return isAvatar
            }
            else -> {
                // Any caseIndex outside 0..28, negatives included, falls through to this null
                // check.
                val isNull = value == null
                return isNull
            }
        }
    }
}
