package app.collection3

// Kinds of app/collection3/MappingFunction.kt moved aside unchanged (s3, library): they name classes
// the build lacks (shortened names); each goes back into MappingFunction.invoke when they are in.

// MappingFunction: the imports of the moved kinds
import b9.a_2
import c3.m_2
import c3.x_2
import c3.y_2
import c3.z_2
import textinput.j_2
import y.h_2
import app.image.subcompose.g_2

// MappingFunction kind 2
            2 -> {
                val adjustedGrids = value as h_2
                return Unit
            }

// MappingFunction kind 5
            5 -> return value as g_2

// MappingFunction kind 15
            15 -> {
                val it = value as j_2
                return Unit
            }

// MappingFunction kind 16
            16 -> {
                val receiver = value as m_2
                y_2.k(receiver)
                y_2.l(receiver, 2f)
                return Unit
            }

// MappingFunction kind 17
            17 -> {
                val receiver = value as m_2
                z_2.a[0]
                x_2.a.a(receiver, true)
                return Unit
            }
