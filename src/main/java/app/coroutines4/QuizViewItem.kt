/*
 * A quiz entry placed among the reader's pages, with value equality defined by hand.
 */
package app.coroutines4

import app.feed.model.QuizInComicItem

class QuizViewItem(
    override val id: String,
    override val position: Int,
    override val pagePosition: Int,
    val item: QuizInComicItem,
) : PageItem() {

    /**
     * Two items are equal only when id, position, pagePosition and the quiz item all match, so
     * item equality depends on QuizInComicItem's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QuizViewItem) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (position != other.position) {
            return false
        }
        if (pagePosition != other.pagePosition) {
            return false
        }
        if (item != other.item) {
            return false
        }
        return true
    }

    /**
     * Hashes the same four fields equals compares, multiplying by 31 at each step, so equal items
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + position
        result = 31 * result + pagePosition
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuizViewItem(" +
            "id=$id, position=$position, pagePosition=$pagePosition, item=$item" +
            ")"
    }
}
