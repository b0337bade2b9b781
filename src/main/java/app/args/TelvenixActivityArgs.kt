/*
 * Holds three string arguments and converts them to and from a Bundle. fromBundle sets isDebug to
 * "false" and hasTimer to "true" when their keys are absent and requires puzzleId. toBundle always
 * writes all three keys, so a round trip yields an equal instance.
 */
package app.args

import android.os.Bundle

import androidx.navigation.NavArgs

data class TelvenixActivityArgs(val puzzleId: String, val isDebug: String, val hasTimer: String) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TelvenixActivityArgs {
      // Set before any read so that values inside the bundle are unparcelled with this class's
      // loader.
      bundle.classLoader = TelvenixActivityArgs::class.java.classLoader
      val __isDebug : String?
      if (bundle.containsKey("isDebug")) {
        // A key that is present with a null value is rejected rather than defaulted; only an
        // absent key takes the default.
        __isDebug = bundle.getString("isDebug")
        if (__isDebug == null) {
          throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.")
        }
      } else {
        __isDebug = "false"
      }
      val __hasTimer : String?
      if (bundle.containsKey("hasTimer")) {
        __hasTimer = bundle.getString("hasTimer")
        if (__hasTimer == null) {
          throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.")
        }
      } else {
        __hasTimer = "true"
      }
      val __puzzleId : String?
      if (bundle.containsKey("puzzleId")) {
        __puzzleId = bundle.getString("puzzleId")
        if (__puzzleId == null) {
          throw IllegalArgumentException("Argument \"puzzleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
      }
      return TelvenixActivityArgs(__puzzleId, __isDebug, __hasTimer)
    }
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("isDebug", isDebug)
    __result.putString("hasTimer", hasTimer)
    __result.putString("puzzleId", puzzleId)
    return __result
  }
}
