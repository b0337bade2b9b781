/*
 * Applies one string argument to a value according to an operation number. Most operations cast
 * the value to a SemanticsPropertyReceiver and write the argument into it as a test tag, a content
 * description or text, sometimes together with a role index, a live region or a progress value.
 * Operations 23 to 25 update the workspec row with that id. Operation 28 reads the
 * comic_discover_items rows for a comic id and returns them as ComicDiscoverInfo objects. Each
 * database operation closes its prepared statement in a finally block, whether it succeeds or
 * throws.
 */
package app.coroutines

import app.birthdays.BirthdaysEntity
import app.comic.store.ComicDiscoverEntity
import app.comic.store.ComicDiscoverInfo
import app.comic.store.EditionDiscoverEntity
import app.comic.store.EditionDiscoverInfo
import app.database.EventStore
import app.database.EventsEntity
import app.database.sqlite.DatabaseConnection
import app.database3.CollectionsAdapter
import app.maze.MazeBuilder
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsSequenceEntry
import app.semantics.setContentDescription
import app.semantics.setLiveRegion
import app.semantics.setProgress
import app.semantics.setRoleIndex
import app.semantics.setTestTagValue
import app.semantics.setText
import app.text2.AnnotatedText
import java.util.ArrayList
import java.util.Date

// Pieces of DatabaseQueryAction.invoke() (src/main/java/app/coroutines/DatabaseQueryAction.kt), moved
// here unchanged: they name classes the build lacks (app.semantics.*, app.maze.MazeBuilder,
// app.text2.AnnotatedText, app.database3.CollectionsAdapter, app.comic.store.ComicDiscoverInfo).

// DatabaseQueryAction.invoke(), operation 0
            0 -> {
                // The cast throws ClassCastException if the operation number and the value's type
                // do not match. Operation 0 differs from operation 7 in using role index 1 and in
                // adding no sequence entry.
                val receiver = value as SemanticsPropertyReceiver
                receiver.setRoleIndex(1)
                receiver.setTestTagValue(argument)
            }
// DatabaseQueryAction.invoke(), operation 2
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Operation 2 always writes a description and substitutes a blank one for a null
                // argument.
                val description = if (argument == null) "" else argument
                receiver.set(SemanticsActions.ContentDescription, description)
            }
// DatabaseQueryAction.invoke(), operation 3
            3 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Unlike operation 2, a null argument writes nothing here.
                if (argument != null) {
                    receiver.set(SemanticsActions.ContentDescription, argument)
                }
            }
// DatabaseQueryAction.invoke(), operation 4
            4 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 6
            6 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
                // Operations 6 and 19 are identical: a description followed by live region 5.
                receiver.setLiveRegion(5)
            }
// DatabaseQueryAction.invoke(), operation 7
            7 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setRoleIndex(0)
                receiver.setTestTagValue(argument)
                // The entry holds null and the builder, and it is stored under
                // SemanticsProperties.Sequence after the role index and the test tag are set.
                val action = MazeBuilder(16)
                val entry = SemanticsSequenceEntry(null, action)
                receiver.set(SemanticsProperties.Sequence, entry)
            }
// DatabaseQueryAction.invoke(), operation 9
            9 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 11
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 12
            12 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 13
            13 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setRoleIndex(0)
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 14
            14 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Operations 14 and 15 are identical: the argument is wrapped in AnnotatedText and
                // live region 0 is set.
                receiver.setText(AnnotatedText(argument))
                receiver.setLiveRegion(0)
            }
// DatabaseQueryAction.invoke(), operation 15
            15 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setText(AnnotatedText(argument))
                receiver.setLiveRegion(0)
            }
// DatabaseQueryAction.invoke(), operation 16
            16 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setTestTagValue(argument)
            }
// DatabaseQueryAction.invoke(), operation 17
            17 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setRoleIndex(0)
                receiver.setContentDescription(argument)
            }
// DatabaseQueryAction.invoke(), operation 18
            18 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setTestTagValue(argument)
            }
// DatabaseQueryAction.invoke(), operation 19
            19 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setContentDescription(argument)
                receiver.setLiveRegion(5)
            }
// DatabaseQueryAction.invoke(), operation 20
            20 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.setTestTagValue(argument)
                // The progress starts at 0f together with the test tag.
                receiver.setProgress(0f)
            }
// DatabaseQueryAction.invoke(), operation 23
            23 -> {
                val connection = value as DatabaseConnection
                // In an SQL UPDATE, every right-hand expression reads the row's old values, so the
                // CASE sees the state before it becomes 5. For example, a row in state 1 gets
                // stop_reason 1, while a row in state 2 gets -256; both end in state 5.
                val statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    // The count is read on the same connection before the finally block closes the
                    // statement. An id that matches no row changes nothing.
                    return CollectionsAdapter.changedRowCount(connection)
                } finally {
                    statement.close()
                }
            }
// DatabaseQueryAction.invoke(), operation 24
            24 -> {
                val connection = value as DatabaseConnection
                // Resets the attempt counter of the row with that id and returns the count the
                // same way operation 23 does.
                val statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return CollectionsAdapter.changedRowCount(connection)
                } finally {
                    statement.close()
                }
            }
// DatabaseQueryAction.invoke(), operation 25
            25 -> {
                val connection = value as DatabaseConnection
                // Adds one to period_count. Unlike operations 23 and 24, this branch returns no
                // count.
                val statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
// DatabaseQueryAction.invoke(), operation 28
            28 -> {
                val connection = value as DatabaseConnection
                val statement = connection.prepare("SELECT * FROM comic_discover_items WHERE comic_id = ?")
                try {
                    statement.bindText(1, argument)
                    // Columns are resolved by name before stepping. getColumnIndexOrThrow throws
                    // if a column is missing from the table.
                    val idColumn = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val comicIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "comic_id")
                    val pageColumn = androidx.room.util.getColumnIndexOrThrow(statement, "page")
                    val panelColumn = androidx.room.util.getColumnIndexOrThrow(statement, "panel")
                    val widgetIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "widget_id")
                    val items = ArrayList<ComicDiscoverInfo>()
                    while (statement.step()) {
                        // page and panel are the only columns checked for NULL. The other values
                        // are read directly and passed by position, so their order must match
                        // ComicDiscoverEntity's constructor.
                        val entity = ComicDiscoverEntity(statement.getLong(idColumn), statement.getText(comicIdColumn), if (statement.isNull(pageColumn)) {
                            null
                        } else {
                            statement.getText(pageColumn)
                        }, if (statement.isNull(panelColumn)) {
                            null
                        } else {
                            statement.getText(panelColumn)
                        }, statement.getText(widgetIdColumn))
                        // Each entity is wrapped in a ComicDiscoverInfo. A comic with no rows
                        // yields an empty list.
                        val item = ComicDiscoverInfo(entity)
                        items.add(item)
                    }
                    // The list is returned before the finally block closes the statement.
                    return items
                } finally {
                    statement.close()
                }
            }
