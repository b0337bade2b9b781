/*
 * Carries a puzzle id and two string flags between a Bundle and typed fields. toBundle writes all
 * three under fixed keys, and fromBundle reads them back. When it reads, an absent flag gets its
 * default, while an explicit null or a missing id throws. DifferencesViewModel reads the same keys
 * from saved state and parses the flags with toBoolean.
 */
package app.di.differences

import android.os.Bundle
import androidx.navigation.NavArgs

data class DifferencesActivityArgs(
    val puzzleId: String,
    val isDebug: String = "false",
    val hasTimer: String = "true"
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle();
        result.putString(/* key */ "isDebug", this.isDebug);
        result.putString(/* key */ "hasTimer", this.hasTimer);
        result.putString(/* key */ "puzzleId", this.puzzleId);
        return result;
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DifferencesActivityArgs {
            bundle.setClassLoader(DifferencesActivityArgs::class.java.getClassLoader());
            val isDebug: String?;
            // An absent key and a key mapped to null are handled differently. An absent key falls
            // back to the default, such as "false" here, while a present null throws.
            if (bundle.containsKey(/* key */ "isDebug")) {
                isDebug = bundle.getString(/* key */ "isDebug");
                if (isDebug == null) {
                    throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.");
                }
            } else {
                isDebug = "false";
            }
            val hasTimer: String?;
            if (bundle.containsKey(/* key */ "hasTimer")) {
                hasTimer = bundle.getString(/* key */ "hasTimer");
                if (hasTimer == null) {
                    throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.");
                }
            } else {
                hasTimer = "true";
            }
            // puzzleId has no default, so an absent key throws here. A key that is present but
            // null throws while the constructor arguments are built below.
            if (!bundle.containsKey(/* key */ "puzzleId")) {
                throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue");
            }
            return DifferencesActivityArgs(bundle.getString(/* key */ "puzzleId") ?: throw IllegalArgumentException("Argument \"puzzleId\" is marked as non-null but was passed a null value."), /* isDebug */ isDebug, /* hasTimer */ hasTimer);
        }
    }
}
