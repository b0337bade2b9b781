/*
 * Fills a grid from a loaded list, as a one-argument function whose argument is a j0.i_2 scope in
 * most variants. Those branches take the List out of the Success in state and build ItemKeys and
 * GridItemContent over it. They then wrap the content with r1.c_2 and pass the size, keys and
 * wrapped content to M. Variant 2 takes an l0.c_2 instead, and variant 4 treats its argument as a
 * key.
 */
package app.edition.ui

import app.edition.lambdas.ItemKeys
import app.items.ListItem
import app.privovan.result.Result
import app.privovan.result.Success

/**
 * Grid content built from the items of a loaded [state]; [variant] selects the key and
 * item-content variants. Variant 4 instead looks up the item whose id matches the given
 * key and passes it to [onItemClick].
 */
class LazyGridItems(
    @JvmField val state: Result,
    @JvmField val onItemClick: Function1<Any?, Any?>,
    @JvmField val variant: Int,
) : Function1<Any, Any> {

    /**
     * Every branch assumes state is a Success holding a List, or an Iterable for variant 4; a
     * Loading or Failure state makes the cast throw.
     */
    override fun invoke(p1: Any): Any {
        when (variant) {
            // The numbers given to ItemKeys and GridItemContent are their own variants, not this
            // class's: variant 0 uses keys 2 and content 0, while variant 5 uses keys 7 and
            // content 4.
            0 -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(2, items)
                val content = GridItemContent(items, onItemClick, 0)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
            1 -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(3, items)
                val content = GridItemContent(items, onItemClick, 1)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
            2 -> {
                // The argument here is an l0.c_2. Keys and wrapped content are joined by l0.b_2
                // and passed with the size to a on its e field, and the r1.c_2 key differs from
                // the other branches.
                val scope = p1 as l0.c_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(5, items)
                val content = GridItemContent(items, onItemClick, 2)
                val lambda = r1.c_2(content, true, -334987442)
                scope.e.a(size, l0.b_2(keys, lambda))
            }
            3 -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(6, items)
                val content = GridItemContent(items, onItemClick, 3)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
            4 -> {
                // Linear search that stops at the first item whose id matches, so any later
                // duplicates are never reached.
                val iterator = ((state as Success).value as Iterable<*>).iterator()
                var match: Any?
                do {
                    if (!iterator.hasNext()) {
                        match = null
                        break
                    }
                    match = iterator.next()
                } while ((match as ListItem).id.toString() != p1)
                // match is null only when the iterator ran out, so an empty list or an unknown key
                // leaves onItemClick uncalled.
                val item = match as ListItem?
                if (item != null) {
                    onItemClick.invoke(item)
                }
                return Unit
            }
            5 -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(7, items)
                val content = GridItemContent(items, onItemClick, 4)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
            6 -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(9, items)
                val content = GridItemContent(items, onItemClick, 6)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
            else -> {
                val scope = p1 as j0.i_2
                val items = (state as Success).value as List<*>
                val size = items.size
                val keys = ItemKeys(11, items)
                val content = GridItemContent(items, onItemClick, 7)
                scope.M(size, keys, r1.c_2(content, true, -1117249557))
            }
        }
        // Every branch except variant 4, which returns earlier, reaches this Unit.
        return Unit
    }
}
