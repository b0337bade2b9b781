package configpicker

import android.app.Activity
import android.content.Intent
import android.view.View
import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity

/**
 * ConfigurationPickerActivity's save (kind 0) and delete-account (kind 1) buttons: save hands the
 * page picked, the pager's current one, back as the screen's result (extra `position`) and closes
 * it; delete drops the pick: the screen closes without a result.
 */
internal class ConfigurationClickHandler(val activity: ConfigurationPickerActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("position", activity.binding?.viewPager?.currentItemIndex ?: 0),
            )
            else -> activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
