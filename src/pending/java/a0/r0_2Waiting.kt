package a0

// Kinds of a0/r0_2.kt moved aside unchanged (s3, library): they name classes the build lacks; each goes
// back into r0_2.invoke when they are in.

// r0_2: the import of kind 8
import nl.garnolin.donaldduck.presentation.background.DuckConstraintLayout

// r0_2 kind 0
            0 -> {
                (input as u2.k0_2).b()
                return Unit
            }

// r0_2 kind 2
            2 -> {
                input as c3.m_2
                return Unit
            }

// r0_2 kind 3
            3 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.e, Unit)
                return Unit
            }

// r0_2 kind 4
            4 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.h, Unit)
                return Unit
            }

// r0_2 kind 5
            5 -> {
                val semantics = input as c3.m_2
                semantics.j(c3.w_2.v, Unit)
                return Unit
            }

// r0_2 kind 6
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

// r0_2 kind 7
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

// r0_2 kind 8
            8 -> {
                input as Boolean
                val defaultStyle = DuckConstraintLayout.DEFAULT_STYLE
                return Unit
            }

// r0_2 kind 9
            9 -> {
                input as aa0.a_2
                return 150L
            }

// r0_2 kind 10
            10 -> {
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }

// r0_2 kind 11
            11 -> {
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }

// r0_2 kind 15
            15 -> {
                input as o2.t_2
                return true
            }

// r0_2 kind 19
            19 -> {
                c3.y_2.h(input as c3.m_2, 0)
                return Unit
            }

// r0_2 kind 20
            20 -> {
                input as c1.w0_2
                val defaultValue = c1.u0_2.a
                return true
            }

// r0_2 kind 21
            21 -> {
                input as c3.m_2
                return Unit
            }

// r0_2 kind 22
            22 -> {
                input as c1.b2_2
                val defaultValue = androidx.compose.material.a_2.a
                return true
            }

// r0_2 kind 23
            23 -> {
                input as c1.a1_2
                return true
            }

// r0_2 kind 24
            24 -> {
                c3.y_2.d(input as c3.m_2)
                return Unit
            }

// r0_2 kind 26
            26 -> {
                val item = input as da.d_2
                return item.javaClass.getSimpleName()
            }

// r0_2 kind 28
            28 -> {
                val buffer = input as c30.b_2
                return buffer.a.isEmpty()
            }

// r0_2 kind else
            else -> {
                // Any E not listed above, including negative values, falls through to this branch.
                val semantics = input as c3.m_2
                c3.y_2.h(semantics, 0)
                return Unit
            }
