// LambdaSwitch (app/coroutines/LambdaSwitch.kt): its kinds moved aside unchanged from the
// `when (kind)` in invoke() (all but kinds 2 and 3, the maze board's): they name classes held nowhere or
// shortened library names (c2.*, u2.*, e0.*, b9.*, ...). Until each comes back, its kind throws. The file's imports:
import android.content.Context
import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebView
import content.HtmlBody
import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.ComicRelationDao
import app.comic.store.ComicClickAreaEntity
import app.comic.store.ComicDiscoverEntity
import app.comic.store.ComicInteractionInfoEntity
import app.comic.store.EditionClickAreasEntity
import app.comic.store.EditionDiscoverEntity
import app.comic.store.InteractionRepository
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.maze.MazeRedrawAction
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import app.privovan.result.Result
import app.privovan.result.Success
import app.config.SettingsScreen
import store.StoreHolder
import ui.common.UiUtils

// LambdaSwitch.invoke, kind 0
            0 -> {
                // Kind 0 casts all three values first, so if any has another type a
                // ClassCastException is thrown before either call below runs.
                val holder = first as c2.i0_2
                val target = second as c2.s_2
                val draw = input as u2.k0_2
                draw.b()

                // holder.b and target are passed on with 0.0f, null and 60 as fixed arguments,
                // after draw.b() has run on the same draw. The branch yields Unit.
                du.g_2.d(draw, holder.b, target, 0.0f, null, 60)
                return Unit
            }

// LambdaSwitch.invoke, kind 1
            1 -> {
                // Kind 1 never casts or reads input, so any input is accepted, null included. Only
                // first and second must have the types below.
                val buffer = first as e0.i_2
                val event = second as e0.h_2
                buffer.b(event)
                return Unit
            }

// LambdaSwitch.invoke, kind 4
            4 -> {
                // Kind 4 returns one ComicInfoWithPagesAndPanels for comicId, or null when the
                // query yields no row. input is the connection the statement is made on.
                val comicId = first as String
                val dao = second as ComicRelationDao
                val client = input as b9.a_2
                // The statement is made before the try, and the finally block closes it on every
                // path, including a throw from a column lookup, a cast or the DAO call.
                val sql = client.C0("SELECT * FROM comics WHERE id = ?")
                try {
                    val stmt = sql
                    // The id is bound to parameter 1, because SQLite numbers its parameters from 1
                    // and this SQL has a single placeholder.
                    stmt.D(1, comicId)
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // renamed column fails here rather than reading a wrong index.
                    val columnByName = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val columnByName2 = androidx.room.util.getColumnIndexOrThrow(stmt, "thumbnail_url")
                    val columnByName8 = androidx.room.util.getColumnIndexOrThrow(stmt, "total_media_size")
                    val columnByName3 = androidx.room.util.getColumnIndexOrThrow(stmt, "title")
                    val columnByName4 = androidx.room.util.getColumnIndexOrThrow(stmt, "subtitle")
                    val columnByName5 = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
                    val columnByName6 = androidx.room.util.getColumnIndexOrThrow(stmt, "edition_info_id")
                    val columnByName7 = androidx.room.util.getColumnIndexOrThrow(stmt, "is_downloaded_separately")
                    val columnByName9 = androidx.room.util.getColumnIndexOrThrow(stmt, "timestamp")
                    val columnByName10 = androidx.room.util.getColumnIndexOrThrow(stmt, "interactive")
                    val pagesMap = v.f_2<String, ArrayList<Any?>>(0)
                    while (stmt.x0()) {
                        val key = stmt.d0(columnByName)
                        // The containsKey check stops a repeated id from replacing the list
                        // already stored for it. Each distinct id gets one empty list.
                        if (!pagesMap.containsKey(key)) {
                            pagesMap.put(key, ArrayList())
                        }
                    }
                    // reset() lets the same statement be read again after the first loop. Without
                    // it, the later read would not start from the first row.
                    stmt.reset()
                    // This call must run after the ids are gathered and before the row is built,
                    // so that the lists are filled when they are looked up further down.
                    dao.loadPagesForComics(client, pagesMap)

                    var result: ComicInfoWithPagesAndPanels? = null
                    val descriptionStr: String
                    val editionInfoIdStr: String?
                    if (stmt.x0()) {
                        val tmpComicId: String = stmt.d0(columnByName)
                        val tmpComicThumbnailUrl: String = stmt.d0(columnByName2)
                        val _tmpTotalMediaSize = stmt.getLong(columnByName8).toInt()
                        val tmpComicTitle: String = stmt.d0(columnByName3)
                        val tmpComicSubtitle: String = stmt.d0(columnByName4)
                        descriptionStr = stmt.d0(columnByName5)
                        // edition_info_id is the only column checked for SQL NULL. The other text
                        // columns are read without a check.
                        if (stmt.isNull(columnByName6)) {
                            editionInfoIdStr = null
                        } else {
                            editionInfoIdStr = stmt.d0(columnByName6)
                        }
                        val _tmp = stmt.getLong(columnByName7).toInt()
                        // Booleans are stored as integers: 0 gives false, and any nonzero value,
                        // such as 1, gives true.
                        val isDownloadedSeparately: Boolean = _tmp != 0
                        val timestamp: Long = stmt.getLong(columnByName9)
                        val _tmp_1 = stmt.getLong(columnByName10).toInt()
                        val isInteractive: Boolean = _tmp_1 != 0
                        val _tmpComic: ComicInfoEntity =
                            ComicInfoEntity(
                                tmpComicId,
                                tmpComicThumbnailUrl,
                                _tmpTotalMediaSize,
                                tmpComicTitle,
                                tmpComicSubtitle,
                                descriptionStr,
                                editionInfoIdStr,
                                isDownloadedSeparately,
                                timestamp,
                                isInteractive,
                            )
                        // The page list is found in pagesMap by the id column's value through
                        // mo.d0_2.D and cast to List. It is the list that loadPagesForComics
                        // filled.
                        val _tmpPagesCol =
                            mo.d0_2.D(
                                pagesMap,
                                stmt.d0(columnByName),
                            ) as List<*>
                        result = ComicInfoWithPagesAndPanels(_tmpComic, _tmpPagesCol)
                    }
                    return result
                } finally {
                    sql.close()
                }
            }

// LambdaSwitch.invoke, kind 5
            5 -> {
                // Kind 5 passes the connection and the id-keyed map from input to
                // loadPanelsForPages, then returns Unit.
                val dao = first as ComicRelationDao
                val _connection = second as b9.a_2
                val _map = input as v.f_2<String, ArrayList<Any?>>
                dao.loadPanelsForPages(_connection, _map)
                return Unit
            }


// LambdaSwitch.invoke, kind 6
            6 -> {
                // Kind 6 takes the a field of input as velocity. node.N0() picks the sign passed
                // with it: -1.0f when true, 1.0f otherwise.
                val node = first as c0.n_2
                val coroutineScope = second as c0.r_2
                val velocity = (input as c0.g0_2).a
                val boundsSize: Long =
                    if (node.N0()) {
                        b2.b_2.g(-1.0f, velocity)
                    } else {
                        b2.b_2.g(1.0f, velocity)
                    }
                // The packed Long holds two Float bit patterns. toInt() keeps the low 32 bits,
                // used for Vertical, and shr 32 gives the high 32 bits, used for any other
                // orientation.
                val offset: Float =
                    if (node.e0 == c0.t1_2.Vertical) {
                        Float.fromBits(boundsSize.toInt())
                    } else {
                        Float.fromBits((boundsSize shr 32).toInt())
                    }
                // The offset for the chosen axis goes through node.d0_3.j, and that result goes
                // with the captured scope to a0.b_2.o.
                a0.b_2.o(coroutineScope, node.d0_3.j(offset))
                return Unit
            }

// LambdaSwitch.invoke, kind 7
            7 -> {
                // Kind 7 casts input to Throwable? but never reads it. Null or any Throwable
                // passes, while a non-null value of another type throws ClassCastException.
                val coordinator = first as c0.t_2
                val request = second as c0.y_2
                input as Throwable?
                coordinator.a.k(request)
                return Unit
            }


// LambdaSwitch.invoke, kind 8
            8 -> {
                // Kind 8 derives the offset the same way as kind 6. scrollState.i0 picks -1.0f or
                // 1.0f, and scrollState.e0 picks the low or high 32 bits.
                val action = first as c1.j_2
                val scrollState = second as c0.c1_2
                val velocity = (input as c0.g0_2).a
                val sign: Long =
                    if (scrollState.i0) {
                        b2.b_2.g(-1.0f, velocity)
                    } else {
                        b2.b_2.g(1.0f, velocity)
                    }
                val orientation = scrollState.e0
                val settings = c0.a1_2.a
                val offset: Float =
                    if (orientation == c0.t1_2.Vertical) {
                        Float.fromBits(sign.toInt())
                    } else {
                        Float.fromBits((sign shr 32).toInt())
                    }
                // action.a selects the handling: 0 and 1 have their own branches. Every other
                // value casts action.b to c0.s_2 and goes to c8.l1_2.l.
                when (action.a) {
                    0 -> {
                        val draggableState = action.b as c0.s_2
                        val anchoredState = draggableState.o as c1.h_2
                        // In case 0 the offset is first transformed by draggableState.k. That
                        // result goes to state.e, and then 0.0f goes to state.f, in this order.
                        val transformed = draggableState.k(offset)
                        val state = anchoredState.a
                        state.e.i(transformed)
                        state.f.i(0.0f)
                    }
                    1 -> (action.b as f1.n6_2).a(offset)
                    else -> {
                        val draggableState = action.b as c0.s_2
                        c8.l1_2.l(
                            draggableState.o as h1.h_2,
                            draggableState.l(offset),
                        )
                    }
                }

                return Unit
            }


// LambdaSwitch.invoke, kind 9
            9 -> {
                // Kind 9 always passes 1 as the first argument. The second comes from b2.b_2.a
                // with 0.0f and the velocity, using 1 for Horizontal and 2 for any other value of
                // target.d.
                val dispatcher = first as c0.p2_2
                val target = second as c0.r2_2
                val velocity = (input as c0.g0_2).a
                val zero: Float = 0.0f
                dispatcher.a(
                    1,
                    if (target.d == c0.t1_2.Horizontal) {
                        b2.b_2.a(zero, 1, velocity)
                    } else {
                        b2.b_2.a(zero, 2, velocity)
                    },
                )
                return Unit
            }


// LambdaSwitch.invoke, kind 10
            10 -> {
                val consumer = first as c0.j3_2
                val block = second as kotlin.jvm.functions.Function1<Any?, Any?>
                // input is cast to Long only to check its type. The value itself is not used.
                input as Long
                // consumer.e is read and set to 0f before block runs, so block gets the old value.
                // For example, with e = 3.5f block receives 3.5f, and a read of e inside block
                // already sees 0f.
                val value = consumer.e
                consumer.e = 0f
                block.invoke(value)
                return Unit
            }

// LambdaSwitch.invoke, kind 11
            11 -> {
                val controller = first as c1.a2_2
                val dragState = controller.b
                val scopeRef = second as kotlinx.coroutines.CoroutineScope
                val receiver = input as c3.m_2
                // Nothing is added to receiver unless controller.c() is true. When it is, the
                // entry keyed c3.l_2.u with the number 3 is always added, and at most one more
                // follows.
                if (controller.c()) {
                    val onMenu = c1.p1_2(controller, scopeRef, 3)
                    val actions = c3.y_2.a
                    receiver.j(
                        c3.l_2.u,
                        c3.a_2(null, onMenu),
                    )
                    val currentState = dragState.c.value
                    val halfExpanded = c1.b2_2.HalfExpanded
                    // If the current value is HalfExpanded, a second entry with c3.l_2.s and 0 is
                    // added. Otherwise an entry with c3.l_2.t and 1 is added, but only when the
                    // anchors contain HalfExpanded.
                    if (currentState == halfExpanded) {
                        val onContent = c1.p1_2(controller, scopeRef, 0)
                        receiver.j(
                            c3.l_2.s,
                            c3.a_2(null, onContent),
                        )
                    } else {
                        val anchors = dragState.g().a
                        if (anchors.containsKey(halfExpanded)) {
                            val onPlaceholder = c1.p1_2(controller, scopeRef, 1)
                            receiver.j(
                                c3.l_2.t,
                                c3.a_2(null, onPlaceholder),
                            )
                        }
                    }
                }
                return Unit
            }

// LambdaSwitch.invoke, kind 12
            12 -> {
                val settled = first as c1.c2_2
                val enteredBy = second as g0.e0_2
                val rowLayout = input as g0.w1_2
                // Each call builds a new g0.c0_2 from the captured enteredBy and the input and
                // overwrites settled.a.value, so the last call wins.
                val value = g0.c0_2(enteredBy, rowLayout)
                settled.a.value = value
                return Unit
            }


// LambdaSwitch.invoke, kind 13
            13 -> {
                val context = first as Context
                val state = second as Result<*>
                // Kind 13 returns the WebView itself, not Unit, so its caller receives a view with
                // the body already loaded.
                val webView = WebView(context)
                CookieManager.getInstance()
                    .setAcceptThirdPartyCookies(webView, true)
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.isVerticalScrollBarEnabled = false
                // state must be a Success whose data is an HtmlBody. Any other Result or data type
                // throws ClassCastException after the WebView has already been created.
                val htmlBody = (state as Success<*>).data as HtmlBody
                var content: String = htmlBody.html
                val toReplace = SettingsScreen.htmlStyles
                // Strip every listed fragment from the body before rendering
                for (style in toReplace) {
                    // Each pass works on the output of the previous one, in list order. An empty
                    // list leaves the body unchanged.
                    content = xr.t_2.T(content, style, "")
                }
                val historyUrl = "about:blank"
                val mimeType = "text/html"
                val encoding = "UTF-8"
                // The theme check picks one of two fixed style blocks and puts it before the body.
                // Text and background colours swap between the two, while links keep the same
                // colour.
                val html: String =
                    if (UiUtils.isDarkMode(context)) {
                        "<style>body { color: white; background-color: #1B1D21 }a { color: #0073B9; background-color: #1B1D21 }</style>$content"
                    } else {
                        "<style>body { color: #1B1D21; background-color: white }a { color: #0073B9; background-color: white }</style>$content"
                    }
                webView.loadDataWithBaseURL(null, html, mimeType, encoding, historyUrl)
                return webView
            }

// LambdaSwitch.invoke, kind 14
            14 -> {
                // first must be an fs.u1_2 even though the variable is typed fs.n1_2. producer
                // must also be an hs.s_2 for the call below.
                val holder: fs.n1_2 = first as fs.u1_2
                val producer = second as hs.t_2
                val result = input as ca.c_2
                // holder.j(null) runs before the result reaches producer.f, and this order is
                // kept.
                holder.j(null)
                (producer as hs.s_2).f(result)
                return Unit
            }

// LambdaSwitch.invoke, kind 15
            15 -> {
                val cache = first as di0.h_2
                val editor = second as bb.a_2
                // Kind 15 ignores input. editor.d() runs while holding cache's monitor, so it is
                // serialized with any other code that synchronizes on the same cache object.
                synchronized(cache) { editor.d() }
                return Unit
            }

// LambdaSwitch.invoke, kind 16
            16 -> {
                val destination = first as e8.c0_2
                val navController = (second as e8.i0_2).b
                val builder = input as e8.l0_2
                val bounds = e8.d_2()
                bounds.a = -1
                bounds.b = -1
                bounds.c = -1
                bounds.d = -1
                // After these writes bounds holds a = 0, b = 0, c = -1 and d = -1. These values
                // are copied into f, g, h and i of builder.a.
                bounds.a = 0
                bounds.b = 0
                val options = builder.a
                options.f = bounds.a
                options.g = bounds.b
                options.h = bounds.c
                options.i = bounds.d
                // Only an e8.f0_2 destination enters the loop. For any other destination,
                // builder.d and builder.e stay as they were.
                if (destination is e8.f0_2) {
                    e8.c0_2.J
                    val tmpIterator = yj.c_2.n(destination).iterator()
                    // Pop up to the start destination unless the current destination's
                    // parent is already part of this graph's hierarchy.
                    while (true) {
                        // When no item matched, including when the iterator is empty from the
                        // start, builder.d is set from navController.g() and builder.e becomes
                        // true.
                        if (!tmpIterator.hasNext()) {
                            e8.f0_2.L
                            builder.d = ee.se_2.b(navController.g()).F.c
                            builder.e = true
                            break
                        }
                        val nextItem = tmpIterator.next() as e8.c0_2
                        val current = navController.f()
                        // If navController.f() returns null, each item, being cast to a non-null
                        // type, is compared with null and never matches. The loop then always ends
                        // in the branch above.
                        if (nextItem == current?.G) {
                            break
                        }
                    }
                }

                return Unit
            }

// LambdaSwitch.invoke, kind 17
            17 -> {
                val stateHolder = first as f1.r0_2
                val locale = second as Locale
                val list = input as List<*>
                // The list needs at least five elements, or get throws IndexOutOfBoundsException.
                // Elements 0 and 1 may be null, but a null at index 2, 3 or 4 fails the non-null
                // Int cast.
                val value = list.get(0) as Long?
                val value3 = list.get(1) as Long?
                val shift = hp.g_2.H
                val expected4 = list.get(2) as Int
                val expected5 = list.get(3) as Int
                val range = hp.g_2(expected4, expected5, 1)
                val expected6 = list.get(4) as Int
                // Kind 17 returns the new f1.f2_2 rather than Unit. Elements 2 and 3 go into
                // hp.g_2 together with 1.
                return f1.f2_2(
                    value,
                    value3,
                    range,
                    expected6,
                    stateHolder,
                    locale,
                )
            }

// LambdaSwitch.invoke, kind 18
            18 -> {
                val holder = first as f1.q5_2
                val state = second as y.b_2
                val draw = input as c2.p0_2
                val edge: Float = holder.d.e.h()
                // Masking draw.S with 4294967295L keeps only its low 32 bits, and Float.fromBits
                // reads those bits as total.
                val total: Float =
                    Float.fromBits((draw.S and 4294967295L).toInt())
                val skip: Boolean = edge.isNaN()
                // Drawing is skipped when edge or total is NaN, or when total is zero. The zero
                // check also keeps the division below from dividing by zero.
                if (!skip) {
                    val isNaN: Boolean = total.isNaN()
                    if (!isNaN) {
                        if (total != 0.0f) {
                            // The radius from state.e() is given to f1.x3_2.d and f1.x3_2.e. Their
                            // results reach draw.e and draw.g before draw.l.
                            val rad: Float = (state.e() as Number).toFloat()
                            val color = f1.x3_2.d(draw, rad)
                            draw.e(color)
                            val style = f1.x3_2.e(draw, rad)
                            draw.g(style)
                            // The scale is (edge + total) / total. For example, edge 10 and total
                            // 40 give 50 / 40 = 1.25, and edge 0 gives 1.0.
                            val stroke = c2.o0_2.f(
                                0.5f,
                                (edge + total) / total,
                            )
                            draw.l(stroke)
                        }
                    }
                }
                return Unit
            }


// LambdaSwitch.invoke, kind 19
            19 -> {
                val children = first as ArrayList<s2.c1_2>
                val parent = second as s2.c1_2
                val layoutScope = input as s2.b1_2
                // s2.b1_2.g is called with 0, 0 for each child in list order, then for parent
                // last. With an empty list, only parent is passed.
                for (nextItem in children) {
                    s2.b1_2.g(layoutScope, nextItem, 0, 0)
                }
                s2.b1_2.g(layoutScope, parent, 0, 0)
                return Unit
            }

// LambdaSwitch.invoke, kind 20
            20 -> {
                val modifier = first as g0.d1_2
                val measurable = second as s2.c1_2
                val scope = input as s2.b1_2
                val centerX = modifier.U
                // Both branches convert modifier.S and modifier.T through ny.b_2.d with the same
                // scope. modifier.U decides only whether s2.b1_2.g or s2.b1_2.i gets them.
                if (!centerX) {
                    val sx = modifier.S
                    val x = ny.b_2.d(sx, scope)
                    val sy = modifier.T
                    val y = ny.b_2.d(sy, scope)
                    s2.b1_2.g(scope, measurable, x, y)
                } else {
                    val rotX = modifier.S
                    val cx = ny.b_2.d(rotX, scope)
                    val cy = modifier.T
                    val cyResult = ny.b_2.d(cy, scope)
                    s2.b1_2.i(scope, measurable, cx, cyResult)
                }
                return Unit
            }

// LambdaSwitch.invoke, kind 21
            21 -> {
                val node = first as g0.e1_2
                val placeable = second as s2.c1_2
                val layoutScope = input as s2.b1_2
                val offsetProvider = node.S
                val computedSize = offsetProvider.c(layoutScope) as r3.n_2
                val packed = computedSize.a
                // The high 32 bits become x and the low 32 bits become y. For packed = (5L shl 32)
                // or 7L, x is 5 and y is 7, and a low word of all ones becomes -1 through toInt().
                val x = packed shr 32
                val y = packed and 4294967295L
                // When node.T is true, s2.b1_2.k is used. Otherwise s2.b1_2.m is called with null
                // and 12 as extra arguments.
                if (node.T) {
                    s2.b1_2.k(layoutScope, placeable, x.toInt(), y.toInt())
                } else {
                    s2.b1_2.m(layoutScope, placeable, x.toInt(), y.toInt(), null, 12)
                }
                return Unit
            }

// LambdaSwitch.invoke, kind 22
            22 -> {
                val store = first as StoreHolder
                val data = second as List<*>
                val dbWrite = input as b9.a_2
                // Kind 22 hands the whole list and the input connection to store.insertAdapter.d0
                // in a single call.
                store.insertAdapter.d0(dbWrite, data)
                return Unit
            }


// LambdaSwitch.invoke, kind 23
            23 -> {
                val holder = first as ga.b_2
                val workSpec = second as ga.a_2
                val client = input as b9.a_2
                // Kind 23 passes the captured workSpec and the input connection to holder.b.d0 and
                // returns Unit.
                holder.b.d0(client, workSpec)
                return Unit
            }


// LambdaSwitch.invoke, kind 24
            24 -> {
                // Kind 24 returns one ga.m_2 for each workspec row whose id worktag lists under
                // the given tag. With no match, the list is empty.
                val tag = first as String
                val query = second as ga.v_2
                val connection = input as b9.a_2
                val statement = connection.C0(
                    "SELECT id, state, output, run_attempt_count, generation, " +
                        "required_network_type, required_network_request, requires_charging, " +
                        "requires_device_idle, requires_battery_not_low, " +
                        "requires_storage_not_low, trigger_content_update_delay, " +
                        "trigger_max_content_delay, content_uri_triggers, " +
                        "initial_delay, interval_duration, flex_duration, " +
                        "backoff_policy, backoff_delay_duration, last_enqueue_time," +
                        " period_count, next_schedule_time_override, stop_reason " +
                        "FROM workspec WHERE id IN\n" +
                        "            (SELECT work_spec_id FROM worktag WHERE tag=?)",
                )
                // The finally block closes the statement on every path, whether all rows are read
                // or a cast, a decode or a query call throws.
                try {
                    statement.D(1, tag)
                    // These fixed indices follow the SELECT list position by position, from id at
                    // 0 to stop_reason at 22. Adding or moving a column in the SQL means
                    // renumbering them.
                    val itemIdx = 0
                    val stateIdx = 1
                    val outputIdx = 2
                    val runAttemptCountIdx = 3
                    val generationIdx = 4
                    val netTypeIdx = 5
                    val reqNetworkRequestIdx = 6
                    val requiresChargingIdx = 7
                    val requiresDeviceIdleIdx = 8
                    val requiresBatteryNotLowIdx = 9
                    val requiresStorageNotLowIdx = 10
                    val contentUpdateDelayIdx = 11
                    val contentMaxDelayIdx = 12
                    val contentUrisIdx = 13
                    val initialDelayIdx = 14
                    val intervalDurationIdx = 15
                    val durationIdx = 16
                    val backoffPolicyIdx = 17
                    val backoffDurationIdx = 18
                    val lastEnqueueTimeIdx = 19
                    val periodCountIdx = 20
                    val nextOverrideIdx = 21
                    val stopReasonIdx = 22
                    // Both maps get one empty list for each distinct id in the first pass. query.b
                    // and query.a fill them after reset(), before the second pass looks them up.
                    val itemsMap = v.f_2<String, ArrayList<String>>(0)
                    val observersMap = v.f_2<String, ArrayList<y9.g_2>>(0)
                    while (statement.x0()) {
                        val key = statement.d0(0)
                        if (!itemsMap.containsKey(key)) {
                            itemsMap.put(key, ArrayList())
                        }
                        val key2 = statement.d0(0)
                        if (!observersMap.containsKey(key2)) {
                            observersMap.put(key2, ArrayList())
                        }
                    }
                    statement.reset()
                    query.b(connection, itemsMap)
                    query.a(connection, observersMap)

                    val result = ArrayList<ga.m_2>()
                    // Unlike kind 4, this second pass is a loop, so every row adds one item to
                    // result.
                    while (statement.x0()) {
                        val id: String = statement.d0(itemIdx)
                        val typedState = mi0.g_2.J(statement.getLong(stateIdx).toInt())
                        val outputBlob = statement.getBlob(outputIdx)
                        y9.g_2.b
                        val outputDataBlob = r3.g_2.t(outputBlob)
                        val runAttemptCount: Int = statement.getLong(runAttemptCountIdx).toInt()
                        val generation: Int = statement.getLong(generationIdx).toInt()
                        val initialDelay: Long = statement.getLong(initialDelayIdx)
                        val intervalDuration: Long = statement.getLong(intervalDurationIdx)
                        val flexDuration: Long = statement.getLong(durationIdx)
                        val backoffPolicy = mi0.g_2.G(statement.getLong(backoffPolicyIdx).toInt())
                        val backoffDelayDuration: Long = statement.getLong(backoffDurationIdx)
                        val lastEnqueueTime: Long = statement.getLong(lastEnqueueTimeIdx)
                        val periodCount: Int = statement.getLong(periodCountIdx).toInt()
                        val nextScheduleTimeOverride: Long = statement.getLong(nextOverrideIdx)
                        val stopReason: Int = statement.getLong(stopReasonIdx).toInt()
                        val requiredNetworkType = mi0.g_2.H(statement.getLong(netTypeIdx).toInt())
                        val requiredNetworkRequest = mi0.g_2.V(statement.getBlob(reqNetworkRequestIdx))
                        // Each requirement flag is stored as an integer, where 0 gives false and
                        // any nonzero value gives true.
                        val requiresCharging: Boolean =
                            statement.getLong(requiresChargingIdx).toInt() != 0
                        val requiresDeviceIdle: Boolean =
                            statement.getLong(requiresDeviceIdleIdx).toInt() != 0
                        val requiresBatteryNotLow: Boolean =
                            statement.getLong(requiresBatteryNotLowIdx).toInt() != 0
                        val requiresStorageNotLow: Boolean =
                            statement.getLong(requiresStorageNotLowIdx).toInt() != 0
                        val contentUpdateMaxDelay: Long =
                            statement.getLong(contentUpdateDelayIdx)
                        val contentMaxDelay: Long = statement.getLong(contentMaxDelayIdx)
                        val contentUriTriggers =
                            mi0.g_2.r(
                                statement.getBlob(
                                    contentUrisIdx,
                                ),
                            )
                        val contentConstraint =
                            y9.e_2(
                                requiredNetworkRequest,
                                requiredNetworkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                contentUpdateMaxDelay,
                                contentMaxDelay,
                                contentUriTriggers,
                            )
                        val item =
                            mo.d0_2.D(
                                itemsMap,
                                statement.d0(0),
                            ) as List<String>
                        val tmpObserversCol =
                            mo.d0_2.D(
                                observersMap,
                                statement.d0(0),
                            ) as List<y9.g_2>
                        // ga.m_2 takes its arguments by position, so their order here follows its
                        // parameters rather than the column order.
                        result
                            .add(
                                ga.m_2(
                                    id,
                                    typedState,
                                    outputDataBlob,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    contentConstraint,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    stopReason,
                                    item,
                                    tmpObserversCol,
                                ),
                            )
                    }
                    return result
                } finally {
                    statement.close()
                }
            }


// LambdaSwitch.invoke, kind 25
            25 -> {
                val repository = first as InteractionRepository
                val key = second as EditionClickAreasEntity
                val client = input as b9.a_2
                // Kinds 25 to 28 and the else branch share one pattern: cast the repository, the
                // entity and the connection, then return f0 from the adapter that matches the
                // entity type.
                return repository.editionClickAreasAdapter.f0(client, key)
            }

// LambdaSwitch.invoke, kind 26
            26 -> {
                val repository = first as InteractionRepository
                val key = second as ComicClickAreaEntity
                val client = input as b9.a_2
                return repository.comicClickAreaAdapter.f0(client, key)
            }

// LambdaSwitch.invoke, kind 27
            27 -> {
                val repository = first as InteractionRepository
                val key = second as ComicInteractionInfoEntity
                val client = input as b9.a_2
                return repository.comicInteractionInfoAdapter.f0(client, key)
            }

// LambdaSwitch.invoke, kind 28
            28 -> {
                val repository = first as InteractionRepository
                val key = second as ComicDiscoverEntity
                val client = input as b9.a_2
                return repository.comicDiscoverAdapter.f0(client, key)
            }

// LambdaSwitch.invoke, kind else
            else -> {
                // The else branch takes every kind that no earlier branch matched. Any other
                // number is therefore treated as the edition discover case and fails only through
                // these casts.
                val repository = first as InteractionRepository
                val key = second as EditionDiscoverEntity
                val client = input as b9.a_2
                return repository.editionDiscoverAdapter.f0(client, key)
            }

