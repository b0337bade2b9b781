package app.dispatch2

import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Which role an instance plays is set by the constructor through kind and target. Each method
 * casts target to the one type it expects, so calling a method meant for another role throws
 * ClassCastException.
 */
class Dispatcher {
    val kind: Int
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * kind 7 with an empty registry filled by register.
     */
    constructor() {
        kind = 7
        target = HashMap<String, Callable<*>>()
    }

    // Its other members (the roles of the other kinds: comic mapping, file and session
    // helpers, the interfaces it implements) wait in
    // src/pending/java/app/dispatch2/DispatcherWaiting.kt.
}
