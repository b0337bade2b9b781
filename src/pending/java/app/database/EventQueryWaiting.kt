package app.database

import app.semantics.SemanticsHelper
import app.semantics.SemanticsReceiver

// EventQuery.invoke(), kind 1 (src/main/java/app/database/EventQuery.kt): app.semantics.SemanticsHelper
// and SemanticsReceiver are held nowhere.
            1 -> {
                SemanticsHelper.report(
                    connection as SemanticsReceiver,
                    "$arg1, $arg2"
                )

                return Unit
            }
