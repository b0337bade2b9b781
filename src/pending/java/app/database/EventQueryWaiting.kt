package app.database

// Lines of EventQuery (src/main/java/app/database/EventQuery.kt) set aside unchanged: they name
// app.database.DeveloperLambda and app.semantics.SemanticsHelper/SemanticsReceiver, held nowhere.
// Until they come in, kind 1 takes the reading-progress branch.
import app.semantics.SemanticsHelper
import app.semantics.SemanticsReceiver

// EventQuery secondary constructor (made by the waiting app/coroutines/PuzzleSyncCoroutine)
    /**
     * This constructor always builds a kind-0 event lookup. The dao argument is not stored.
     */
    constructor(arg1: String, arg2: String, dao: DeveloperLambda) : this(0, arg1, arg2)

// EventQuery.invoke, kind 1
            1 -> {
                SemanticsHelper.report(
                    connection as SemanticsReceiver,
                    "$arg1, $arg2"
                )

                return Unit
            }
