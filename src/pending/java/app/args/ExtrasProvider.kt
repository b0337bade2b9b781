package app.args

import android.app.Activity

import androidx.fragment.app.Fragment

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
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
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

/**
 * Several lazily computed values in one function: [kind] selects the body, [target] is its receiver.
 */
class ExtrasProvider(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Any? {

    /**
     * The owner argument is not stored. Kind 29 matches no numbered branch, so it runs the else
     * branch against the activity.
     */
    constructor(owner: AmaliaLaunchIntentsActivity, activity: AmaliaLaunchIntentsActivity) : this(29, activity)

    /**
     * Each call runs the selected body again; nothing is cached here. Any kind outside 0..28 takes
     * the else branch and requires an AmaliaLaunchIntentsActivity target.
     */
    override fun invoke(): Any? {
        val receiver = target
        return when (kind) {
            0 -> {
                // Every activity branch fails fast: a null intent and null extras each throw
                // IllegalStateException.
                val activity: Activity = receiver as TelvenixActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            1 -> {
                (receiver as DuckConstraintLayout).backgroundUpdateEnded.invoke()
                Unit
            }
            2 -> {
                val activity: Activity = receiver as SuduckuActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            3 -> {
                val descriptor: fq.b_2 = receiver as fq.i_2
                val element = descriptor.d
                val enumElement = element as? xp.t_2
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
                // No enum entry, or no mapping for its name, yields an empty map rather than null.
                val arguments = if (value != null) mapOf(Pair(fq.c_2.c, value)) else null
                arguments ?: emptyMap<Any?, Any?>()
            }
            4 -> {
                val element = (receiver as fq.j_2).d
                val value = when (element) {
                    is xp.h_2 -> fq.e_2.a(element.a())
                    is xp.t_2 -> fq.e_2.a(y9.d0_2.F(element))
                    else -> null
                }
                // Only xp.h_2 and xp.t_2 elements produce an argument. Anything else gives an
                // empty map.
                val arguments = if (value != null) mapOf(Pair(fq.c_2.b, value)) else null
                arguments ?: emptyMap<Any?, Any?>()
            }
            5 -> {
                val activity: Activity = receiver as WordfinderActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            6 -> {
                val callable = receiver as w_2
                var resultType: Type? = null
                if (callable.isSuspend) {
                    // A suspend function's last parameter is its continuation
                    val lastParameter = mo.r_2.N0(callable.m().a())
                    val parameterized = lastParameter as? ParameterizedType
                    if (parameterized != null && parameterized.rawType == kotlin.coroutines.Continuation::class.java) {
                        // The continuation's type argument is read as a wildcard, and its first
                        // lower bound is taken as the result type.
                        val argument = mo.q_2.r0(parameterized.actualTypeArguments) as? WildcardType
                        if (argument != null) {
                            val lowerBounds = argument.lowerBounds
                            if (lowerBounds != null) {
                                resultType = mo.q_2.a0(lowerBounds) as Type?
                            }
                        }
                    }
                }
                // Falls back to the declared return type for non-suspend callables, or when the
                // continuation type is missing or has another shape.
                resultType ?: callable.m().returnType
            }
            7 -> n0_2(receiver as o0_2)
            8 -> r0_2(receiver as s0_2)
            9 -> t0_2(receiver as u0_2)
            10 -> r3.w_2.d((receiver as y0_2).F)
            11 -> {
                val parameter = receiver as a1_2
                val containing: k0_2 = parameter.c()
                val index = parameter.F
                val callable: w_2 = parameter.E
                if (containing is rp.n0_2) {
                    val descriptor = callable.q()
                    var ownerType: Any? = null
                    if (descriptor.u0() != null) {
                        ownerType = (descriptor.v_4() as rp.e_2).a1()
                    }
                    // An inherited declaration of kind 2 whose owner matches the containing
                    // declaration resolves to the owner's Java type. The return leaves invoke
                    // directly, and a null type throws.
                    if (ownerType == containing && callable.q().i() == 2) {
                        val owner = callable.q().v_4() as rp.e_2
                        return e2_2.j(owner)
                            ?: throw ap.a_2("Cannot determine receiver Java type of inherited declaration: $containing")
                    }
                }
                val caller = callable.m()
                when (caller) {
                    is c0_2 -> {
                        // When A() holds, the parameter at index+1 is used. Its bounds are lowered
                        // by d(0).F + 1 before slicing the type list.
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
                        val copied = Arrays.copyOf(typeArray, typeArray.size)
                        // An empty slice throws. A single type is returned as is, and several
                        // types are wrapped together in z0_2.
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
            12 -> r1_2(receiver as s1_2)
            13 -> {
                // A null G, or a null result from it, fails at the !! below.
                val javaType = (receiver as u1_2).G?.invoke() as Type?
                xp.d_2.c(javaType!!)
            }
            14 -> {
                val upperBounds: Iterable<lr.w_2> = (receiver as v1_2).E.upperBounds
                val bounds = ArrayList<u1_2>(mo.s_2.p0(upperBounds, 10))
                for (bound in upperBounds) {
                    // Every upper bound is wrapped with a null second argument and kept in source
                    // order.
                    bounds.add(u1_2(bound, null))
                }
                bounds
            }
            15 -> ee.b2_2.d((receiver as f0_2).a)
            16 -> {
                val activity: Activity = receiver as DifferencesActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            17 -> {
                val activity: Activity = receiver as ZoekplaatActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            // Addition makes the total independent of iteration order, and Int overflow wraps
            // silently. A null value throws at value!!, and a non-String key throws at the cast.
            // Example: key hash 1 and value hash 2 give 2 xor 127 = 125.
            18 -> {
                // Sum of entry hashes; array values are hashed by content
                var hash = 0
                for (entry in (receiver as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    hash += (when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }) xor (key.hashCode() * 127)
                }
                hash
            }
            19 -> {
                val supplier = (receiver as mr.j_2).b
                // Yields null when no supplier is set, instead of an empty list.
                if (supplier != null) supplier.invoke() as List<*>? else null
            }
            20 -> {
                val view = receiver as InternalDuckOverlayView
                // Coordinates are truncated toward zero by toInt.
                Pair(TouchViewUtils.getX(view).toInt(), TouchViewUtils.getY(view).toInt())
            }
            21 -> {
                val activity: Activity = receiver as EvbevanActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            22 -> {
                val fragment: Fragment = receiver as FeatureDialogFragment
                // Fragment branches throw when no arguments bundle was set, rather than returning
                // null.
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            23 -> {
                val fragment: Fragment = receiver as FilteringDialogFragment
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            24 -> {
                val activity: Activity = receiver as MazeActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            25 -> {
                val fragment: Fragment = receiver as HomepageFragment
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            26 -> {
                val fragment: Fragment = receiver as SubHomepageFragment
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            27 -> {
                val lookup = receiver as sp.j_2
                lookup.a.j(lookup.b).C()
            }
            28 -> {
                val activity: Activity = receiver as MemoryActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            else -> {
                val intent = (receiver as AmaliaLaunchIntentsActivity).intent
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null) {
                        // A value of another type is reported as a missing required argument.
                        val nextIntent = extras.get("ARG_NEXT_INTENT")
                        try {
                            return nextIntent as AuthActionQueue
                        } catch (e: ClassCastException) {
                            throw IllegalArgumentException("ARG_NEXT_INTENT argument is required.")
                        }
                    }
                }
                // Reached when the intent or its extras are null.
                throw IllegalArgumentException("No arguments passed")
            }
        }
    }
}
