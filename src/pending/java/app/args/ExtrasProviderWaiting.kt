// ExtrasProvider (app/args/ExtrasProvider.kt), its kinds moved aside unchanged from the `when (kind)` in invoke():
// the background layout's and overlay view's kinds, and the reflection kinds (3, 4, 6 to 15, 19, 27)
// under shortened names (s9: the dialog and homepage fragments' arguments, kinds 22, 23, 25 and 26, are
// back in the class).
// Until each comes back, its kind runs the else branch. The file's imports:
import android.app.Activity
import app.navigation2.AuthActionQueue
import app.ui.TouchViewUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.Arrays
import lp.a1_2
import lp.e2_2
import lp.n0_2
import lp.o0_2
import lp.r0_2
import lp.r1_2
import lp.s0_2
import lp.s1_2
import lp.t0_2
import lp.u0_2
import lp.u1_2
import lp.v1_2
import lp.w_2
import lp.y0_2
import lp.z0_2
import lr.f0_2
import mp.c0_2
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import nl.garnolin.donaldduck.presentation.background.DuckConstraintLayout
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity
import rp.k0_2

// ExtrasProvider.invoke(), kind 1:
            1 -> {
                (receiver as DuckConstraintLayout).backgroundUpdateEnded.invoke()
                // Kind 1 calls the background-update callback for its side effect and returns
                // Unit, whatever the callback yields.
                Unit
            }

// ExtrasProvider.invoke(), kind 3:
            3 -> {
                val descriptor: fq.b_2 = receiver as fq.i_2
                val element = descriptor.d
                val enumElement = element as? xp.t_2
                // Kind 3 chains three optional steps: only when d is an xp.t_2 is its name used as
                // a key into fq.e_2.b, and only when that lookup finds an entry is a value built
                // from the entry's name; if any step fails the value is null.
                val mappedEntry = if (enumElement != null) {
                    (fq.e_2.b as Map<*, *>)[uq.e_2.e(enumElement.b.name).b()] as sp.m_2?
                } else {
                    null
                }
                val value = if (mappedEntry != null) {
                    val topLevelFqName = op.m_2.v
                    val classId = uq.b_2(topLevelFqName.b(), topLevelFqName.a.g())
                    zq.i_2(classId, uq.e_2.e(mappedEntry.name))
                } else {
                    null
                }
                val arguments = if (value != null) mapOf(Pair(fq.c_2.c, value)) else null
                // Never returns null: a found value becomes a one-entry map under fq.c_2.c,
                // otherwise the result is an empty map.
                arguments ?: emptyMap<Any?, Any?>()
            }

// ExtrasProvider.invoke(), kind 4:
            4 -> {
                val element = (receiver as fq.j_2).d
                // Kind 4 handles two element types, each converted through fq.e_2.a, and maps any
                // other element to null, which again yields an empty map rather than null.
                val value = when (element) {
                    is xp.h_2 -> fq.e_2.a(element.a())
                    is xp.t_2 -> fq.e_2.a(y9.d0_2.F(element))
                    else -> null
                }
                val arguments = if (value != null) mapOf(Pair(fq.c_2.b, value)) else null
                arguments ?: emptyMap<Any?, Any?>()
            }

// ExtrasProvider.invoke(), kind 6:
            6 -> {
                val callable = receiver as w_2
                var resultType: Type? = null
                // For a suspend callable whose checked parameter is a Continuation with a wildcard
                // type argument, the wildcard's lower bound gives the result type; for a suspend
                // fun returning String, the JVM signature ends in Continuation<? super String>, so
                // the lower bound is String.
                if (callable.isSuspend) {
                    // A suspend function's last parameter is its continuation
                    val lastParameter = mo.r_2.N0(callable.m().a())
                    val parameterized = lastParameter as? ParameterizedType
                    if (parameterized != null && parameterized.rawType == kotlin.coroutines.Continuation::class.java) {
                        val argument = mo.q_2.r0(parameterized.actualTypeArguments) as? WildcardType
                        if (argument != null) {
                            val lowerBounds = argument.lowerBounds
                            if (lowerBounds != null) {
                                resultType = mo.q_2.a0(lowerBounds) as Type?
                            }
                        }
                    }
                }
                // Any failed check, and every non-suspend callable, falls back to the return type
                // of callable.m().
                resultType ?: callable.m().returnType
            }

// ExtrasProvider.invoke(), kind 7:
            7 -> n0_2(receiver as o0_2)

// ExtrasProvider.invoke(), kind 8:
            8 -> r0_2(receiver as s0_2)

// ExtrasProvider.invoke(), kind 9:
            9 -> t0_2(receiver as u0_2)

// ExtrasProvider.invoke(), kind 10:
            10 -> r3.w_2.d((receiver as y0_2).F)

// ExtrasProvider.invoke(), kind 11:
            11 -> {
                val parameter = receiver as a1_2
                val containing: k0_2 = parameter.c()
                val index = parameter.F
                val callable: w_2 = parameter.E
                // The method returns early with e2_2.j(owner) only when three things hold: the
                // containing element is an rp.n0_2, it equals the owner taken from the descriptor,
                // and i() is 2; a null from e2_2.j then throws.
                if (containing is rp.n0_2) {
                    val descriptor = callable.q()
                    var ownerType: Any? = null
                    if (descriptor.u0() != null) {
                        ownerType = (descriptor.v_4() as rp.e_2).a1()
                    }
                    if (ownerType == containing && callable.q().i() == 2) {
                        val owner = callable.q().v_4() as rp.e_2
                        return e2_2.j(owner)
                            ?: throw ap.a_2("Cannot determine receiver Java type of inherited declaration: $containing")
                    }
                }
                val caller = callable.m()
                when (caller) {
                    is c0_2 -> {
                        // When A() is true, the slice is taken one index further and both of its
                        // bounds are shifted down by caller.d(0).F + 1; for example, with F = 2
                        // the shift is 3, so bounds 5 and 6 become 2 and 3.
                        val sliced: Collection<*> = if (callable.A()) {
                            val slice = caller.d(index + 1)
                            val shift = caller.d(0).F + 1
                            val types = caller.b.a()
                            mo.r_2.g1(types, hp.g_2(slice.E - shift, slice.F - shift, 1))
                        } else {
                            val slice = caller.d(index)
                            mo.r_2.g1(caller.b.a(), slice)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val typeArray = (sliced as Collection<Type>).toTypedArray()
                        // The copy is a separate array, so z0_2 never shares storage with the
                        // array built from the collection.
                        val copied = Arrays.copyOf(typeArray, typeArray.size)
                        // Zero types throw, one type is returned alone, and two or more are
                        // wrapped together in z0_2; the mp.b0_2 branch below follows the same
                        // rule.
                        when (copied.size) {
                            0 -> throw ap.a_2(0)
                            1 -> mo.q_2.r0(copied) as Type?
                            else -> z0_2(copied)
                        }
                    }
                    is mp.b0_2 -> {
                        @Suppress("UNCHECKED_CAST")
                        val classes = (caller.d[index] as Collection<Class<*>>).toTypedArray()
                        @Suppress("UNCHECKED_CAST")
                        val copied = Arrays.copyOf(classes, classes.size) as Array<Type>
                        when (copied.size) {
                            0 -> throw ap.a_2(0)
                            1 -> mo.q_2.r0(copied) as Type?
                            else -> z0_2(copied)
                        }
                    }
                    else -> caller.a()[index] as Type?
                }
            }

// ExtrasProvider.invoke(), kind 12:
            12 -> r1_2(receiver as s1_2)

// ExtrasProvider.invoke(), kind 13:
            13 -> {
                // If G is null, or its result is null, the non-null assertion throws
                // NullPointerException.
                val javaType = (receiver as u1_2).G?.invoke() as Type?
                xp.d_2.c(javaType!!)
            }

// ExtrasProvider.invoke(), kind 14:
            14 -> {
                val upperBounds: Iterable<lr.w_2> = (receiver as v1_2).E.upperBounds
                // Each upper bound becomes a new u1_2 with a null second argument, in the same
                // order as the bounds.
                val bounds = ArrayList<u1_2>(mo.s_2.p0(upperBounds, 10))
                for (bound in upperBounds) {
                    bounds.add(u1_2(bound, null))
                }
                bounds
            }

// ExtrasProvider.invoke(), kind 15:
            15 -> ee.b2_2.d((receiver as f0_2).a)

// ExtrasProvider.invoke(), kind 19:
            19 -> {
                val supplier = (receiver as mr.j_2).b
                // Returns null when there is no supplier, instead of throwing as kind 13 does.
                if (supplier != null) supplier.invoke() as List<*>? else null
            }

// ExtrasProvider.invoke(), kind 20:
            20 -> {
                val view = receiver as InternalDuckOverlayView
                // Both coordinates go through toInt, so if they are floating-point any fractional
                // part is dropped toward zero.
                Pair(TouchViewUtils.getX(view).toInt(), TouchViewUtils.getY(view).toInt())
            }



// ExtrasProvider.invoke(), kind 27:
            27 -> {
                val lookup = receiver as sp.j_2
                lookup.a.j(lookup.b).C()
            }
