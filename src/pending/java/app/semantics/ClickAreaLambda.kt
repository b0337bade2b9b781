package app.semantics

import c3.w_2
import app.post2.PostClickAreaDecisionEntity
import app.util3.lg_2
import k0.e0_2
import app.playback.request.h_2
import app.media.j_2

/**
 * Each kind selects one behaviour. value is the integer that the branch uses as an offset, an id
 * or a type.
 */
class ClickAreaLambda(
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * This constructor always sets kind to 3 and does not keep owner.
     */
    constructor(owner: i0.x_2, value: Int) : this(value, 3)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = p1 as c3.m_2
                w_2.g.a(semantics, c3.c_2(value, 0))
                return Unit
            }
            1 -> {
                val semantics_1 = p1 as c3.m_2
                w_2.f.a(semantics_1, c3.b_2(value, -1))
                return Unit
            }
            2 -> {
                // The argument is only type-checked. value is returned as it is.
                p1 as Int
                return value
            }
            3 -> {
                val event = p1 as e0_2
                val snapshot = h_2.e()
                val observer = snapshot?.e()
                h_2.j(snapshot, h_2.f(snapshot), observer)
                // -1 means no count was set; two items are scheduled then
                val count = event.a.takeUnless { it == -1 } ?: 2
                // Positions are consecutive, starting at value. For example, value 5 with count 2
                // calls with 5 and then 6.
                for (offset in 0..<count) {
                    event.a(value + offset)
                }
                return Unit
            }
            4 -> {
                val id = p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            5 -> {
                val request = p1 as j_2
                return xa.m_2.d(lg_2.a(request.a, value))
            }
            6 -> {
                val request_1 = p1 as j_2
                return xa.m_2.d(lg_2.a(request_1.a, value))
            }
            7 -> {
                val connection = p1 as b9.a_2
                // Returns every decision row whose click_area_id equals value, or an empty list
                // when no row matches.
                val _stmt = connection.C0("SELECT * FROM post_click_areas_decisions WHERE click_area_id = ?")
                try {
                    _stmt.e(1, value.toLong())
                    // Column indices are looked up by name once, before the row loop.
                    val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfClickAreaId = androidx.room.util.getColumnIndexOrThrow(_stmt, "click_area_id")
                    val _columnIndexOfDestination = androidx.room.util.getColumnIndexOrThrow(_stmt, "destination")
                    val _columnIndexOfDirection = androidx.room.util.getColumnIndexOrThrow(_stmt, "direction")
                    val _result = mutableListOf<PostClickAreaDecisionEntity>()
                    while (_stmt.x0()) {
                        val _item: PostClickAreaDecisionEntity
                        val _tmpId: Int
                        // The id is read as a Long and narrowed to Int. Values beyond Int range
                        // keep only their low 32 bits.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpClickAreaId: Long
                        _tmpClickAreaId = _stmt.getLong(_columnIndexOfClickAreaId)
                        val _tmpDestination: String
                        _tmpDestination = _stmt.d0(_columnIndexOfDestination)
                        val _tmpDirection: String
                        _tmpDirection = _stmt.d0(_columnIndexOfDirection)
                        _item = PostClickAreaDecisionEntity(_tmpId,_tmpClickAreaId,_tmpDestination,_tmpDirection)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement even when a read throws.
                    _stmt.close()
                }
            }
            else -> {
                val connection_1 = p1 as b9.a_2
                // Removes every saved-data row whose type equals value.
                val _stmt_1 = connection_1.C0("DELETE FROM post_saved_data WHERE post_saved_data.type = ?")
                try {
                    _stmt_1.e(1, value.toLong())
                    _stmt_1.x0()
                } finally {
                    _stmt_1.close()
                }
                return Unit
            }
        }
    }
}
