package a0

import android.webkit.WebView
import android.widget.FrameLayout
import nl.garnolin.donaldduck.presentation.background.DuckConstraintLayout

/**
 * E picks the branch that c runs. Each branch casts its input first, so an input of the wrong type
 * throws ClassCastException even where the value is not used.
 */
class r0_2(@JvmField val E: Int) : kotlin.jvm.functions.Function1 {
    override fun invoke(input: Any?): Any? {
        when (E) {
            0 -> {
                (input as u2.k0_2).b()
                return Unit
            }
            1 -> {
                input as Long
                return Unit
            }
            2 -> {
                input as c3.m_2
                return Unit
            }
            3 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.e, Unit)
                return Unit
            }
            4 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.h, Unit)
                return Unit
            }
            5 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.v, Unit)
                return Unit
            }
            6 -> {
                val packedValue = input as b2.b_2
                val bits = packedValue.a
                // The high and low 32 bits hold the two float components
                return if ((0x7fffffff7fffffffL and bits) != 9205357640488583168L) {
                    y.l_2(
                        Float.fromBits((bits shr 32).toInt()),
                        Float.fromBits((0xffffffffL and packedValue.a).toInt())
                    )
                } else {
                    b1.n0_2.a
                }
            }
            7 -> {
                val vector = input as y.l_2
                val first = vector.a
                val second = vector.b
                val highBits = first.toRawBits().toLong()
                // The low half is masked because a negative float's raw bits sign-extend when
                // widened. For example, -1.0f widens to 0xFFFFFFFFBF800000, and the mask keeps
                // only 0xBF800000, so the high half stays intact.
                val packed = (0xffffffffL and second.toRawBits().toLong()) or (highBits shl 32)
                return b2.b_2(packed)
            }
            8 -> {
                input as Boolean
                val defaultStyle = DuckConstraintLayout.DEFAULT_STYLE
                return Unit
            }
            9 -> {
                input as aa0.a_2
                return 150L
            }
            10 -> {
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }
            11 -> {
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }
            12 -> {
                val connection = input as b9.a_2
                val statement = connection.C0("SELECT COUNT(id) FROM comics WHERE is_downloaded_separately = ?")
                val count = try {
                    // Parameter indexes start at 1, so this binds the only placeholder to 1.
                    statement.e(1, 1L)
                    // If there is no result row, the count falls back to 0.
                    if (statement.x0()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closing in finally releases the statement even when a call on it throws.
                    statement.close()
                }
                return count
            }
            13 -> {
                val connection = input as b9.a_2
                val statement = connection.C0("DELETE FROM comics")
                try {
                    statement.x0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            14 -> {
                return (input as Float) / 2.0f
            }
            15 -> {
                input as o2.t_2
                return true
            }
            16 -> {
                input as Int
                return Float.NaN
            }
            17 -> {
                return true
            }
            18 -> {
                input as Float
                return Unit
            }
            19 -> {
                c3.y_2.h(input as c3.m_2, 0)
                return Unit
            }
            20 -> {
                input as c1.w0_2
                val defaultValue = c1.u0_2.a
                return true
            }
            21 -> {
                input as c3.m_2
                return Unit
            }
            22 -> {
                input as c1.b2_2
                val defaultValue = androidx.compose.material.a_2.a
                return true
            }
            23 -> {
                input as c1.a1_2
                return true
            }
            24 -> {
                c3.y_2.d(input as c3.m_2)
                return Unit
            }
            25 -> {
                (input as WebView).setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                return Unit
            }
            26 -> {
                val item = input as da.d_2
                return item.javaClass.getSimpleName()
            }
            27 -> {
                val connection = input as b9.a_2
                val statement = connection.C0("DELETE FROM achievements")
                try {
                    statement.x0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            28 -> {
                val buffer = input as c30.b_2
                return buffer.a.isEmpty()
            }
            else -> {
                // Any E not listed above, including negative values, falls through to this branch.
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }
        }
    }
}
