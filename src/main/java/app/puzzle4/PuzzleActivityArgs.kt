/*
 * Carries the puzzle screen's navigation arguments to and from a Bundle. toBundle writes all three
 * values as strings under their own property names. fromBundle reads them back and gives isDebug
 * "false" and hasTimer "true" when their keys are absent. puzzleId has no default, so fromBundle
 * throws IllegalArgumentException when it is missing, or when any present key holds null. The two
 * flags stay strings, not booleans.
 */
package app.puzzle4

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args class for passing data to or from a screen with Navigation
 */
public data class PuzzleActivityArgs(
  public val puzzleId: String,
  public val isDebug: String = "false",
  public val hasTimer: String = "true",
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("isDebug", this.isDebug)
    result.putString("hasTimer", this.hasTimer)
    result.putString("puzzleId", this.puzzleId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PuzzleActivityArgs {
      bundle.classLoader = PuzzleActivityArgs::class.java.classLoader
      val __isDebug : String?
      if (bundle.containsKey("isDebug")) {
        __isDebug = bundle.getString("isDebug")
        // A present key mapped to null is refused instead of falling back to the default; only an
        // absent key takes "false", and "hasTimer" follows the same rule.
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
        // Only puzzleId is required, so toBundle output always round-trips but a hand-built bundle
        // without it fails here.
        throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
      }
      return PuzzleActivityArgs(puzzleId = __puzzleId, isDebug = __isDebug, hasTimer = __hasTimer)
    }
  }
}
