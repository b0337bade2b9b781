/*
 * Returns one value per instance, picked by kind and read from target, and recomputes it on every
 * call to invoke. The value is one of: the extras Bundle of one of several puzzle activities, the
 * arguments Bundle of one of four fragments, a content-based hash of a map, or, for any other
 * kind, a queued action object read from a launch activity's extras. The cast of target happens
 * only inside invoke, so a target of the wrong type throws ClassCastException there, not at
 * construction. The Bundle kinds never return null: a missing intent, extras or arguments throws
 * IllegalStateException.
 */
package app.args

import android.app.Activity
import androidx.fragment.app.Fragment
import app.navigation2.AuthActionQueue
import java.util.Arrays
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity

// Its other kinds wait in src/pending/java/app/args/ExtrasProviderWaiting.kt (the puzzle
// activities not yet in the build, the screens and views they name, the reflection kinds).
/**
 * Several lazily computed values in one function: [kind] selects the body, [target] is its receiver.
 */
class ExtrasProvider(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Any? {

    /**
     * Ignores its first argument and stores the second as target with kind 29; no branch matches
     * 29, so invoking such an instance runs the else branch that reads the queued next action.
     */
    internal constructor(owner: AmaliaLaunchIntentsActivity, activity: AmaliaLaunchIntentsActivity) : this(29, activity)

    override fun invoke(): Any? {
        val receiver = target
        return when (kind) {
            0 -> {
                // The activity kinds (0, 2, 5, 16, 17, 21, 24, 28) each cast to a different
                // activity class but take the same steps: read the intent, then its extras, and
                // throw IllegalStateException naming the activity if either is null.
                val activity: Activity = receiver as TelvenixActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            2 -> {
                val activity: Activity = receiver as SuduckuActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            5 -> {
                val activity: Activity = receiver as WordfinderActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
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
            18 -> {
                // Sum of entry hashes; array values are hashed by content
                var hash = 0
                // Receiver must be a Map whose keys are all Strings; a non-String key throws
                // ClassCastException at the key cast, and a null value throws
                // NullPointerException.
                for (entry in (receiver as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    // Each entry adds valueHash xor (keyHash * 127) in wrapping Int arithmetic,
                    // and because the parts are summed the result does not depend on iteration
                    // order; example: key "a" (hash 97) with value 1 gives 1 xor 12319 = 12318.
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
                // Returned as an Int, unlike the Bundle results of the other branches.
                hash
            }
            21 -> {
                val activity: Activity = receiver as EvbevanActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            22 -> {
                // The fragment kinds (22, 23, 25, 26) return the arguments Bundle and throw
                // IllegalStateException if none was set.
                val fragment: Fragment = receiver as FeatureDialogFragment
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
            28 -> {
                val activity: Activity = receiver as MemoryActivity
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }
            else -> {
                // A null intent and null extras both skip to the final throw, so the caller sees
                // "No arguments passed" in either case.
                val intent = (receiver as AmaliaLaunchIntentsActivity).intent
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null) {
                        // Looked up by key without a type; an absent or null entry throws at once.
                        val nextIntent = extras.get("ARG_NEXT_INTENT")
                            ?: throw IllegalArgumentException("ARG_NEXT_INTENT argument is required.")
                        try {
                            // Returns straight out of invoke; a value of another type is reported
                            // with the same message as an absent one, so the exception does not
                            // tell the two cases apart.
                            return nextIntent as AuthActionQueue
                        } catch (e: ClassCastException) {
                            throw IllegalArgumentException("ARG_NEXT_INTENT argument is required.")
                        }
                    }
                }
                throw IllegalArgumentException("No arguments passed")
            }
        }
    }
}
