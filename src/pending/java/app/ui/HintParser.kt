/*
 * Turns a semicolon-separated hint string into a ClickAreaType. The first field picks a branch,
 * and the remaining fields are commands read through firstItem and lastItem, which give null
 * instead of throwing on an empty list. Most puzzle branches build a GameKey from a name taken
 * from the first command, plus an optional number taken from the last command. Any keyword without
 * a branch ends at EmptyLink. Two small helpers at the end check for the IntelliJ cancellation
 * exception by class name and rethrow a throwable.
 */
package app.ui

import target.AnchorKey
import target.CharacterKey
import target.ClickAreaType
import target.ComicKey
import target.DeeplinkKeyPlaceholder
import target.DefaultType
import target.EditionKey
import target.EmptyLink
import target.GameKey
import target.HoedzoekerKey
import target.LiveLink
import target.OpBezoekBijKey
import target.SeriesKey
import target.ShareLink
import target.ThemeKey
import app.puzzle5.DifferencesPuzzle
import app.puzzle5.MazePuzzle
import app.puzzle5.MemoryPuzzle
import app.puzzle5.PuzzleOverview
import app.puzzle5.SayingsPuzzle
import app.puzzle5.SearchPuzzle
import app.puzzle5.ShufflePuzzle
import app.puzzle5.StripsPuzzle
import app.puzzle5.SudokuPuzzle
import app.puzzle5.WordFinderPuzzle

/**
 * Keyword matching is exact and case-sensitive. Splitting always yields at least one element, so
 * first() never throws. An empty input gives the keyword "", which matches no branch and returns
 * EmptyLink.
 */
fun parseHint(value: String):ClickAreaType {

        val clickAction = value.split(";").first()
        val commands = value.split(";").drop(1)
        when(clickAction){
            "CHARACTER" -> {
                val query = commands.lastItem()
                return CharacterKey(query= query)
            }
            "THEME" -> {
                return ThemeKey(slug = commands.lastItem())
            }
            "PAIRS" -> {
                // The number is read only when there are exactly three commands. For example,
                // "PAIRS;cats;x;5" gives commands ["cats","x","5"], so alpha is 5 and the name is
                // "cats". "PAIRS;cats;5" has two commands, so alpha is null.
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                // The boolean is the only difference between this branch and MEMORY, which passes
                // false.
                return GameKey(alpha, puzzleName = MemoryPuzzle(puzzleName, true))
            }
            "MEMORY" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, puzzleName = MemoryPuzzle(puzzleName, false))
            }
            "EDITION" -> {
                val query = commands.lastItem()
                return EditionKey(query= query)
            }
            "LINK_TO_PAGE" -> {
                return DefaultType
            }
            "DEEPLINK" ->{
                // With three commands, the middle one becomes the command line and the last one
                // the number; for example, "DEEPLINK;a;open;7" gives "open" and 7. With two
                // commands, the last one is the command line and there is no number. Any other
                // count gives EmptyLink.
                return when(commands.size){
                    3 -> {
                        val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                        val intent = commands[1]
                        return DeeplinkKeyPlaceholder(commandLine = intent, alpha = alpha)
                    }
                    2 -> {
                        val intent = commands.lastItem()
                        return intent?.let { DeeplinkKeyPlaceholder(commandLine = it, alpha = null) }?: EmptyLink
                    }
                    else -> EmptyLink
                }

            }
            "COMIC" -> {
                val query = commands.lastItem()
                return ComicKey(query= query)
            }
            "PUZZLE_OVERVIEW" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                // An absent, empty or non-numeric first command gives 0.
                val date = commands.firstItem()?.toIntOrNull()?:0
                return GameKey(alpha, PuzzleOverview(date))
            }
            "DIFFERENCES" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, DifferencesPuzzle(puzzleName))
            }
            "SUDUCKU" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, SudokuPuzzle(puzzleName))
            }
            "HOEDZOEKER" -> {
                // Unlike the GameKey branches, this reads the last command whatever the count; a
                // missing or non-numeric value gives null.
                val query = commands.lastItem()?.toIntOrNull()
                return HoedzoekerKey(input= query)
            }

            "SERIES" -> {
                return SeriesKey
            }

            "ANCHOR" -> {
                // Ignores every command, so the anchor value is always null.
                val alpha = AnchorKey(null)
                return alpha
            }

            "SHUFFLE" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, ShufflePuzzle(puzzleName))
            }

            "EVBEVAN" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, SayingsPuzzle(puzzleName))
            }

            "ZOEKPLAAT" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, SearchPuzzle(puzzleName))
            }



            "WORDFINDER" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, WordFinderPuzzle(puzzleName))
            }
            "MAZE" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, MazePuzzle(puzzleName))
            }

            "TELVENIX" -> {
                val alpha = commands.lastItem()?.takeIf { commands.size == 3 }?.toIntOrNull()
                val puzzleName = commands.firstItem()?: ""
                return GameKey(alpha, StripsPuzzle(puzzleName))
            }
            "OP_BEZOEK_BIJ" -> {
                // Reads the last command at any count, as HOEDZOEKER does; a missing or
                // non-numeric value gives null.
                return OpBezoekBijKey(alpha = commands.lastItem()?.toIntOrNull())
            }
            "PODCAST" -> {
                // Reads the first command rather than the last, so "PODCAST" with no further
                // fields gives a null query.
                val query = commands.firstItem()
                return ShareLink(query= query)
            }

            "LINK_TO_END" -> {
               return LiveLink
            }
        }

        // Reached only when the keyword matched no branch, because every branch returns.
        return EmptyLink
}

/**
 * Gives the first element, or null for an empty list.
 */
fun List<String>.firstItem(): String? {
    if (!isEmpty()) {
        return first()
    }
    return null
}

/**
 * Gives the last element, or null for an empty list. For a one-element list it returns the same
 * value as firstItem.
 */
fun List<String>.lastItem(): String? {
    if (!isEmpty()) {
        return last()
    }
    return null
}

// Walks the class hierarchy looking for the IntelliJ cancellation exception by name.
fun isProcessCanceledException(e: Throwable): Boolean {
    // Subclasses also match, because each superclass is checked in turn. A class with no canonical
    // name, such as an anonymous class, never matches, so the walk moves on to its parent.
    var c: Class<*>? = e.javaClass
    while (c != null) {
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        c = c.superclass
    }
    return false
}

/**
 * Throws the given throwable unchanged. Its declared return type is Unit, so callers' code still
 * compiles as if the call could return.
 */
fun rethrow(e: Throwable) {
    throw e
}
