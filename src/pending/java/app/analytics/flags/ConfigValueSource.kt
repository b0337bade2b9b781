/*
 * Supplies configuration values by a numeric kind and builds type substitutions. get() switches on
 * the kind given at construction, reads one value through static accessors and casts it to
 * Boolean, Int or Long. The companion keeps one fixed instance for each kind from 2 to 6.
 * createType picks a map-based or an array-based substitution depending on whether the first type
 * parameter is reified.
 */
package app.analytics.flags

import app.analytics2.ByteChannelHolder
import app.analytics2.EmptyMap
import app.analytics2.CollectionUtils
import app.analytics2.MapUtils
import app.analytics2.ListUtils2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v8_2
import descriptors.TypeParameterDescriptor
import types.BoxWithConstraintsScope
import types.MapSubstitution
import types.PlayerState
import types.StampCommandService
import types.TypeConstructor

class ConfigValueSource(private val kind: Int) : ByteChannelHolder {

    override fun get(): Any? {
        // The kind picks both the branch and the result type: kind 2, kind 6 and any unlisted kind
        // give a Boolean, 3 and 5 give an Int, and 4 gives a Long. A value of another type throws
        // ClassCastException.
        return when (kind) {
            2 -> {
                s7_2.F.E.E as t7_2
                u7_2.a.b() as Boolean
            }

            // toInt keeps only the low 32 bits, so a stored Long of 4294967297 comes back as 1.
            3 -> {
                val applicationContext = EmptyMap.items
                g7_2.F.get()
                (i7_2.P.b() as Long).toInt()
            }

            4 -> {
                val applicationContext = EmptyMap.items
                g7_2.F.get()
                i7_2.H.b() as Long
            }

            5 -> {
                val applicationContext = EmptyMap.items
                g7_2.F.get()
                (i7_2.r0.b() as Long).toInt()
            }

            else -> {
                val applicationContext = EmptyMap.items
                t8_2.F.get()
                v8_2.g.b() as Boolean
            }
        }
    }

    fun createType(
        typeConstructor: TypeConstructor,
        arguments: List<StampCommandService>
    ): PlayerState {
        val parameters = typeConstructor.parameters
        val firstParameter = ListUtils2.firstOrNull(parameters) as TypeParameterDescriptor?
        if (firstParameter != null && firstParameter.isReified()) {
            val typeParameters = typeConstructor.parameters
            // Collects each parameter's upperBound in parameter order; the capacity argument only
            // presizes the list and never changes its content.
            val bounds = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(typeParameters, 10))
            for (parameter in typeParameters) {
                bounds.add(parameter.upperBound)
            }
            val zip = ListUtils2.zip(bounds, arguments)
            val map = MapUtils.toMap(zip)
            return MapSubstitution(1, map)
        }
        // Reached when there is no first parameter or it is not reified; parameters and arguments
        // are passed on as separate arrays.
        return BoxWithConstraintsScope(
            parameters.toTypedArray(),
            arguments.toTypedArray<StampCommandService>(),
            false
        )
    }

    override fun toString(): String {
        // Only an instance built with kind 9 prints as NULL_VALUE, and none of the companion's
        // fixed instances uses that kind.
        return if (kind == 9) "NULL_VALUE" else super.toString()
    }

    companion object {
        /**
         * Starts as null and, unlike the suppliers below, is not created in this object.
         */
        @JvmField
        var sharedInstance: ConfigValueSource? = null

        @JvmField
        val booleanSupplier: ConfigValueSource = ConfigValueSource(2)

        @JvmField
        val intSupplier: ConfigValueSource = ConfigValueSource(3)

        @JvmField
        val longSupplier: ConfigValueSource = ConfigValueSource(4)

        @JvmField
        val intFlagSupplier: ConfigValueSource = ConfigValueSource(5)

        @JvmField
        val booleanFlagSupplier: ConfigValueSource = ConfigValueSource(6)
    }
}
