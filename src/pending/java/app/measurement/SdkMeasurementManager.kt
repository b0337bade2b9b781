/*
 * Supplies the platform MeasurementManager to the base service. Variant 1 takes it from
 * getSystemService and throws if that returns null; any other value uses MeasurementManager.get.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context

class SdkMeasurementManager(
    context: Context,
    variant: Int
) : MeasurementService(
    when (variant) {
        1 -> context.getSystemService(MeasurementManager::class.java)!!
        else -> MeasurementManager.get(context)
    }
)
