/*
 * Feeds scroll deltas into the Tile's scrollState. Before the child scroll, the y part of the
 * available delta moves the offset. Afterward, the consumed y delta is added to both the content
 * offset and the offset, but only while canScroll returns true. The fling pass does not check
 * canScroll: it may reset the content offset, then settles the state through settleScrollState and
 * combines that result with a separately obtained velocity.
 */
package app.compose.content

class PagerNestedScrollConnection(
    private val state: Tile,
) : n2.a_2 {

    override fun I(source: Int, available: Long): Long {
        val tile = state
        val scrollState = tile.scrollState
        if (tile.canScroll.invoke() as Boolean) {

            // The offset is captured before adjustOffset so the check below can tell whether the
            // adjustment moved it.
            val previousOffset = scrollState.offsetState.h()

            // The low 32 bits of the packed value hold the y component.
            scrollState.adjustOffset(
                previousOffset + Float.intBitsToFloat(
                    (0xffffffff and available).toInt(),
                )
            )

            // If adjustOffset leaves the offset unchanged, control falls through and 0L is
            // returned instead of the built value.
            if (previousOffset != scrollState.offsetState.h())
                return b2.b_2.a(0f, 2, available)
        }

        return 0L
    }


    override suspend fun R(available: Long): Any? {
        return ls.j_2.r()
    }

    override fun X(source: Int, consumed: Long, available: Long): Long {
        val tile = state
        val scrollState = tile.scrollState
        if (!(tile.canScroll.invoke() as Boolean))
            return 0L

        val contentOffset = scrollState.contentOffsetState.h()
        // The same consumed y value shifts both offsets, e.g. consumed y 12f with contentOffset
        // 30f stores 42f.
        val consumedYBits = (consumed and 0xffffffff).toInt()
        val newContentOffset = Float.intBitsToFloat(consumedYBits) + contentOffset
        scrollState.contentOffsetState.i(newContentOffset)
        val offset = scrollState.offsetState.h()
        scrollState.adjustOffset(Float.intBitsToFloat(consumedYBits) + offset)

        return 0L
    }

    override suspend fun y(consumed: Long, available: Long): Any {
        val tile = state
        val scrollState = tile.scrollState
        val superVelocity: Long
        val time = available
        // The content offset is reset to zero only when r3.y_2.e of available is positive and the
        // offset sits exactly at 0f or at offsetLimit.
        if (r3.y_2.e(time) > 0f && (scrollState.offsetState.h() == 0f ||
                    scrollState.offsetState.h() == scrollState.offsetLimit)
        )
            scrollState.contentOffsetState.i(0f)

        val superResult = ls.j_2.o() as r3.y_2
        superVelocity = superResult.j()

        val availableY = r3.y_2.e(time)

        val flingSpec = tile.flingSpec
        val snapSpec = tile.snapSpec
        // The settle uses the unmodified available value together with both specs from the tile,
        // and its result is combined with superVelocity.
        val settled = settleScrollState(scrollState, availableY, flingSpec, snapSpec)
        return r3.y_2.a(r3.y_2.g(superVelocity, (settled as r3.y_2).j()))
    }
}
