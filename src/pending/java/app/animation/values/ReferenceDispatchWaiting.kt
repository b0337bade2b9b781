package app.animation.values

// ReferenceDispatch: what of the class waits, moved aside unchanged so that the class comes into the
// build with its kind 2 (the discover category's item click); the rest names shortened library
// and player names held nowhere (kinds 0, 1, 3-5 and the default, and the two constructors of
// kinds 0 and 1). The first commit's imports of the class:
// import kotlin.jvm.functions.Function1
// import app.util3.ng_2
// import hr.e0_2
// import ip.j0_2
// import java.util.LinkedHashMap
// import kotlin.jvm.internal.a_2
// import pq.v0_2
// import app.homepage.b3_2
// import androidx.lifecycle.viewModelScope

// ReferenceDispatch.invoke kinds 0 and 1
        0 -> {
            (E as l1.e_2).b(p1 as n_2)
            Unit
        }
        // The second argument is always true.
        1 -> (E as e0_2).d(p1 as v0_2, true)
// ReferenceDispatch.invoke kinds 3 to 5 and the default
        3 -> {
            val tracker = E as qf0.b_2
            val key =
                tracker.j
            // A heartbeat is sent only when key, event and params are all present; otherwise
            // nothing is sent.
            if (key != null) {
                val event =
                    (tracker.c.c.E.value as nf0.e_2?)
                val params =
                    if (event != null) {
                        tracker.d.a(
                            tracker.a,
                            event.b,
                            key,
                        )
                    } else {
                        null
                    }
                if (params != null) {
                    val sender = tracker.b
                    val map = LinkedHashMap<String, Any?>()
                    var base: ea0.h_2? = null
                    // Base fields are added only when j0_2.c is set.
                    if (j0_2.c != null) {
                        base = ea0.h_2()
                    }
                    if (base != null) {
                        map.putAll(base.a())
                    }
                    // params go in after base, so on a key clash the params value wins.
                    map.putAll(params.a())
                    val heartbeat = ng_2.a(
                        "player_heartbeat",
                        map,
                        fh0.b_2.Player,
                    )
                    sender.a.a(heartbeat)
                }
            }
            Unit
        }
        // Cases 4, 5 and any other caseId all call M0 the same way.
        4 -> {
            val p0 =
                p1 as s60.b0_2
            (E as b3_2).M0(p0)
            Unit
        }
        5 -> {
            val p0 =
                p1 as s60.b0_2
            (E as b3_2).M0(p0)
            Unit
        }
        else -> {
            val p0 =
                p1 as s60.b0_2
            (E as b3_2).M0(p0)
            Unit
        }
// ReferenceDispatch: its constructors of kinds 1 and 0

    /**
     * Binds to e0_2.simpleType with arity 1 and flags 0, and dispatches through case 1.
     */
    constructor(receiver: Any?) : super(
        1,
        0,
        e0_2::class.java,
        receiver,
        "simpleType",
        "simpleType(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Type;Z)Lorg/jetbrains/kotlin/types/SimpleType;",
    ) {
        caseId = 1
    }

    /**
     * Binds to l1.e_2.add and dispatches through case 0. The add result is dropped and Unit is
     * returned.
     */
    constructor(vector: l1.e_2) : super(
        1,
        8,
        l1.e_2::class.java,
        vector,
        "add",
        "add(Ljava/lang/Object;)Z",
    ) {
        caseId = 0
    }
