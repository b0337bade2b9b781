/*
 * Finds the span of text offsets whose segments a rectangle covers, and also dispatches two
 * commands to a player session. getRangeForRect picks a segment iterator from the granularity and
 * finds the line under the rectangle's top and the line under its bottom. It then calls
 * findOffsetInLine forward from the top line until a line gives the first matching offset, and
 * backward from the bottom line for the last one. findOffsetInLine stores the left and right edge
 * of every character on a line in a flat array and splits the line into bidi runs. For each run
 * that overlaps the rectangle, it binary-searches for the entry character, then tests segment
 * rectangles with dispatch until one is accepted.
 */
package app.ui

import android.graphics.RectF
import android.os.Build
import android.text.Layout
import app.playable.ReplyTarget
import playerapi.SessionBase
import app.player.session.PlayerSession
import app.player.session.SetPlaybackSpeedAction
import playerstate.PlaybackSpeedState
import speed.SpeedMapper

/**
 * Reads the odd slot, the right edge: with startOffset 5, offset 7 reads index 5, the right edge
 * of the line's third character.
 */
fun getCoordinateAt(offset: Int, startOffset: Int, array: FloatArray) = array[2 * (offset - startOffset) + 1]

fun getRangeForRect(
    layoutCoordinates: g3.n_2,
    textLayoutResult: Layout,
    textLayoutPosition: ac.f_2,
    targetArea: RectF,
    granularity: Int,
    dispatch: (RectF, RectF) -> Boolean
): IntArray? {
    val text = layoutCoordinates.f.text
    // A granularity of 1 uses z0.h_2. Any other value uses h3.b_2 on API 29 and up, or h3.c_2
    // below that.
    val wordIterator: h3.d_2 = if (granularity == 1) {
        z0.h_2(text, layoutCoordinates.j(), 25)
    } else if (Build.VERSION.SDK_INT >= 29) h3.b_2(text, layoutCoordinates.a) else h3.c_2(text)
    // If the rectangle's top lies past layoutCoordinates.e of the line found, the search starts on
    // the next line; if no next line exists, there is no range.
    var lineForVertical = textLayoutResult.getLineForVertical(targetArea.top.toInt())
    if (targetArea.top > layoutCoordinates.e(lineForVertical)) {
        if (++lineForVertical >= layoutCoordinates.g) return null
    }
    val lineForVertical2 = textLayoutResult.getLineForVertical(targetArea.bottom.toInt())
    if (lineForVertical2 == 0 && targetArea.bottom < layoutCoordinates.g(0)) return null
    var checkOverlap = findOffsetInLine(layoutCoordinates, textLayoutResult, textLayoutPosition, lineForVertical, targetArea, wordIterator, dispatch, isForward = true)
    // Moves down one line at a time until a line yields an offset or the bottom line has been
    // tried.
    while (checkOverlap == -1 && lineForVertical < lineForVertical2) {
        lineForVertical++
        checkOverlap = findOffsetInLine(layoutCoordinates, textLayoutResult, textLayoutPosition, lineForVertical, targetArea, wordIterator, dispatch, isForward = true)
    }
    if (checkOverlap == -1) return null
    var i = lineForVertical2
    var index = findOffsetInLine(layoutCoordinates, textLayoutResult, textLayoutPosition, lineForVertical2, targetArea, wordIterator, dispatch, isForward = false)
    // Moves up from the bottom line but never above the line that gave the first hit, so the end
    // offset cannot come before the start line.
    while (index == -1 && lineForVertical < i) {
        i--
        index = findOffsetInLine(layoutCoordinates, textLayoutResult, textLayoutPosition, i, targetArea, wordIterator, dispatch, isForward = false)
    }
    // With a forward hit at 4 and a backward hit at 12, the result is [d(5), e(11)]. If no
    // backward hit is found, the result is null even though a forward hit exists.
    return if (index != -1) intArrayOf(wordIterator.d(checkOverlap + 1), wordIterator.e(index - 1)) else null
}

fun findOffsetInLine(
    layoutCoordinates: g3.n_2,
    textLayoutResult: Layout,
    textLayoutPosition: ac.f_2,
    line: Int,
    targetArea: RectF,
    wordIterator: h3.d_2,
    dispatch: (RectF, RectF) -> Boolean,
    isForward: Boolean
): Int {
    // Line top and bottom give every test rectangle the full line height.
    val lineTop = textLayoutResult.getLineTop(line)
    val lineBottom = textLayoutResult.getLineBottom(line)
    val lineStart = textLayoutResult.getLineStart(line)
    val lineEnd = textLayoutResult.getLineEnd(line)
    // An empty line has no characters to measure, so it counts as no hit.
    if (lineStart == lineEnd) return -1
    // Left and right edge of every character on the line, two values per character.
    val horizontalPositions = FloatArray((lineEnd - lineStart) * 2)
    val layout = layoutCoordinates.f
    var offset = layout.getLineStart(line)
    val end = layoutCoordinates.f(line)
    // Each character needs two slots, so the array must hold (end - offset) * 2 values for the
    // fill loop below.
    if (horizontalPositions.size < (end - offset) * 2) {
        l3.a_2.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2")
    }
    val wrappedLine = b3.j_2(layoutCoordinates)
    // A paragraph direction of 1 is Layout.DIR_LEFT_TO_RIGHT.
    val isLtr = layout.getParagraphDirection(line) == 1
    var index = 0
    while (offset < end) {
        val isRtlChar = layout.isRtlCharAt(offset)
        val charLeft: Float
        val charRight: Float
        // For a left-to-right character the edge at offset is its left edge; for a right-to-left
        // character it is its right edge. The last flag is true when the character's direction
        // matches the paragraph's.
        if (isLtr && !isRtlChar) {
            charLeft = wrappedLine.a(offset, false, false, true)
            charRight = wrappedLine.a(offset + 1, true, true, true)
        } else if (isLtr && isRtlChar) {
            charRight = wrappedLine.a(offset, false, false, false)
            charLeft = wrappedLine.a(offset + 1, true, true, false)
        } else if (isRtlChar) {
            charRight = wrappedLine.a(offset, false, false, true)
            charLeft = wrappedLine.a(offset + 1, true, true, true)
        } else {
            charLeft = wrappedLine.a(offset, false, false, false)
            charRight = wrappedLine.a(offset + 1, true, true, false)
        }
        // Character k of the line fills slots 2k (left edge) and 2k+1 (right edge).
        horizontalPositions[index] = charLeft
        horizontalPositions[index + 1] = charRight
        index += 2
        offset++
    }
    val bidiLayout = textLayoutPosition.F as Layout
    val lineStart1 = bidiLayout.getLineStart(line)
    val lineLength = bidiLayout.getLineEnd(line)
    val lineIndex = textLayoutPosition.F(lineStart1, false)
    val paraOffset = textLayoutPosition.G(lineIndex)
    // createLineBidi takes offsets relative to the paragraph, so paraOffset is subtracted here and
    // lineStart1 is added back to each run. An odd run level means right-to-left. With no Bidi
    // object, the whole line is one run whose direction is that of its first character.
    val lineBidi = textLayoutPosition.f(lineIndex)?.createLineBidi(lineStart1 - paraOffset, lineLength - paraOffset)
    val runs = if (lineBidi != null) {
        Array(lineBidi.runCount) { i ->
            g3.f_2(lineBidi.getRunStart(i) + lineStart1, lineBidi.getRunLimit(i) + lineStart1, lineBidi.getRunLevel(i) % 2 == 1)
        }
    } else arrayOf(g3.f_2(lineStart1, lineLength, bidiLayout.isRtlCharAt(lineStart1)))
    // The forward search visits runs first to last and the backward search last to first, so the
    // first hit found is the outermost one in that order.
    val indices = if (isForward) 0..runs.size - 1 else runs.size - 1 downTo 0
    for (p in indices) {
        val bidiRun = runs[p]
        val isRtl = bidiRun.c
        val bidiStart = bidiRun.a
        val bidiEnd = bidiRun.b
        // startHorizontal is always the run's left edge and endHorizontal its right edge. In an
        // RTL run these come from its last and first characters.
        val startHorizontal = if (isRtl) horizontalPositions[2 * (bidiEnd - 1 - lineStart)] else horizontalPositions[2 * (bidiStart - lineStart)]
        val endHorizontal = if (isRtl) getCoordinateAt(bidiStart, lineStart, horizontalPositions) else getCoordinateAt(bidiEnd - 1, lineStart, horizontalPositions)
        var found = -1
        if (isForward) {
            if (endHorizontal >= targetArea.left && startHorizontal <= targetArea.right) {
                // If the rectangle already reaches the run's leading edge, the search starts at
                // the run's first character.
                val charForward = if (!isRtl && targetArea.left <= startHorizontal || isRtl && targetArea.right >= endHorizontal) {
                    bidiStart
                } else {
                    // Binary search for the first character reaching past the left edge of the target.
                    var rangeStart = bidiStart
                    var rangeEnd = bidiEnd
                    // Trace for an LTR run 10..20 with the left edge inside character 14: rangeEnd
                    // goes to 15, then rangeStart goes to 12, 13 and 14, and the search stops at
                    // 14.
                    while (rangeEnd - rangeStart > 1) {
                        val middle = (rangeEnd + rangeStart) / 2
                        val middlePosition = horizontalPositions[(middle - lineStart) * 2]
                        if (!isRtl && middlePosition > targetArea.left || isRtl && middlePosition < targetArea.right) {
                            rangeEnd = middle
                        } else rangeStart = middle
                    }
                    if (isRtl) rangeEnd else rangeStart
                }
                // A -1 from e, or a segment starting at or past the run's end, means this run has
                // no candidate.
                var segmentEnd = wordIterator.e(charForward)
                if (segmentEnd != -1) {
                    val segmentStartCandidate = wordIterator.d(segmentEnd)
                    if (segmentStartCandidate < bidiEnd) {
                        var segmentStart = if (segmentStartCandidate >= bidiStart) segmentStartCandidate else bidiStart
                        if (segmentEnd > bidiEnd) segmentEnd = bidiEnd
                        val charRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                        while (true) {
                            charRect.left = if (isRtl) horizontalPositions[2 * (segmentEnd - 1 - lineStart)] else horizontalPositions[2 * (segmentStart - lineStart)]
                            charRect.right = if (isRtl) getCoordinateAt(segmentStart, lineStart, horizontalPositions) else getCoordinateAt(segmentEnd - 1, lineStart, horizontalPositions)
                            // The first segment that dispatch accepts gives its start offset as
                            // the hit.
                            if (dispatch(charRect, targetArea)) {
                                found = segmentStart
                                break
                            }
                            // Steps with b. The loop ends on -1 or once the next segment starts
                            // outside the run.
                            segmentStart = wordIterator.b(segmentStart)
                            if (segmentStart == -1 || segmentStart >= bidiEnd) break
                            segmentEnd = wordIterator.e(segmentStart)
                            if (segmentEnd > bidiEnd) segmentEnd = bidiEnd
                        }
                    }
                }
            }
        } else if (endHorizontal >= targetArea.left && startHorizontal <= targetArea.right) {
            // This mirrors the forward case: if the rectangle reaches past the run's trailing
            // edge, the search starts at the run's last character.
            val charBackward = if (!isRtl && targetArea.right >= endHorizontal || isRtl && targetArea.left <= startHorizontal) {
                bidiEnd - 1
            } else {
                // Binary search for the last character before the right edge of the target.
                var rangeStart = bidiStart
                var rangeEnd = bidiEnd
                while (rangeEnd - rangeStart > 1) {
                    val middle = (rangeEnd + rangeStart) / 2
                    val middlePosition = horizontalPositions[(middle - lineStart) * 2]
                    if (!isRtl && middlePosition > targetArea.right || isRtl && middlePosition < targetArea.left) {
                        rangeEnd = middle
                    } else rangeStart = middle
                }
                if (isRtl) rangeEnd else rangeStart
            }
            // The + 1 makes d look from just after the entry character.
            var segmentStart = wordIterator.d(charBackward + 1)
            if (segmentStart != -1) {
                var segmentEnd = wordIterator.e(segmentStart)
                if (segmentEnd > bidiStart) {
                    if (segmentStart < bidiStart) segmentStart = bidiStart
                    if (segmentEnd > bidiEnd) segmentEnd = bidiEnd
                    val charRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                    while (true) {
                        charRect.left = if (isRtl) horizontalPositions[2 * (segmentEnd - 1 - lineStart)] else horizontalPositions[2 * (segmentStart - lineStart)]
                        charRect.right = if (isRtl) getCoordinateAt(segmentStart, lineStart, horizontalPositions) else getCoordinateAt(segmentEnd - 1, lineStart, horizontalPositions)
                        if (dispatch(charRect, targetArea)) {
                            // The backward hit is segmentEnd, an exclusive end offset, whereas the
                            // forward hit is a start offset.
                            found = segmentEnd
                            break
                        }
                        // Steps back with c. The loop ends on -1 or once it reaches the run's
                        // start.
                        segmentEnd = wordIterator.c(segmentEnd)
                        if (segmentEnd == -1 || segmentEnd <= bidiStart) break
                        segmentStart = wordIterator.d(segmentEnd)
                        if (segmentStart < bidiStart) segmentStart = bidiStart
                    }
                }
            }
        }
        // The first run that yields a hit ends the search, and later runs are not checked.
        if (found >= 0) return found
    }
    return -1
}

/**
 * The as cast throws ClassCastException if the session is not a PlayerSession.
 */
fun dispatchInitialState(session: SessionBase) {
    (session as PlayerSession).dispatchCommand(ReplyTarget)
}

/**
 * Maps the configured speed once and passes the same value both as a PlaybackSpeedState and as a
 * SetPlaybackSpeedAction. When there is no controller, it calls NavigationHelper.report(6,
 * playerSession) instead, and no speed is applied.
 */
fun dispatchLayoutChange(session: SessionBase) {
    val playerSession = session as PlayerSession
    val speedFromString = SpeedMapper.toSpeed(playerSession.state.config.speed)
    val controller = playerSession.controller
    if (controller == null) NavigationHelper.report(6, playerSession)
    else controller.attachController(PlaybackSpeedState(speedFromString), SetPlaybackSpeedAction(speedFromString))
}
