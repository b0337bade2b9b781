package arguments

import android.app.Activity
import android.os.Bundle

/**
 * An activity's navigation arguments: its intent's extras (ConfigurationPickerActivity, kind 5,
 * reads them, as app.args.ExtrasProvider's activity kinds read theirs). Null extras throw, as there.
 */
class IntentExtrasProducer(val kind: Int, val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent ?: throw IllegalStateException("Activity $activity has a null Intent")
        return intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    }
}
