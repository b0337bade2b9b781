/*
 * Caches the last float offset computed for a text position, or keeps a running total of drag
 * results. The layout constructor starts lastKey at -1, so the first lookup misses, while the d_2
 * constructor stores its first value in lastKey. Each method casts source to its own type.
 */
package app.animation.values

import app.ui.p_2

class TextOffsetTracker {

    var lastKey: Int

    var offset =
        0.0f

    val source: Any

    constructor(layout: g3.n_2) {
        this.source = layout
        lastKey = -1
    }

    fun computeOffset(
        index: Int,
        isStart: Boolean,
        cacheOffset: Boolean,
        out: Boolean,
    ): Float {
        // A position counts as a boundary only when isStart is true and it equals the start or end
        // of its line.
        fun inParagraphBoundary(
            target: g3.n_2,
            i: Int,
            isStart: Boolean,
        ): Boolean {
            if (!isStart) {
                return false
            }
            val line = p_2.a(target.f, i, isStart)
            val lineStart = target.f.getLineStart(line)
            val lineEnd = target.f(line)
            return i == lineStart || i == lineEnd
        }

        val c = source as g3.n_2
        val len =
            if (inParagraphBoundary(
                    target = c,
                    i = index,
                    isStart = isStart,
                )
            ) {
                1
            } else {
                0
            }
        // The cache key combines the offset with the boundary and direction variant.
        val newIndex =
            index * 4 + (
                if (out) {
                    if (len !=
                        0
                    ) {
                        0
                    } else {
                        1
                    }
                } else {
                    if (len != 0) 2 else 3
                }
                )
        // A matching key returns the stored offset without calling h or i; a new result is stored
        // only when cacheOffset is true.
        return if (lastKey == newIndex) {
            offset
        } else {
            (
                if (out) {
                    c.h(
                        index,
                        isStart,
                    )
                } else {
                    c.i(
                        index,
                        isStart,
                    )
                }
                ).also {
                if (cacheOffset) {
                    lastKey =
                        newIndex
                    offset =
                        it
                }
            }
        }
    }

    constructor(
        initialDragOffset: Int,
        source: d_2,
    ) {
        lastKey = initialDragOffset
        this.source = source
    }

    suspend fun accumulate(
        dragAmount: Float,
    ) {
        // source must return a Number, which is added to offset as a Float.
        offset += ((source as d_2).invoke(dragAmount) as Number).toFloat()
    }
}
