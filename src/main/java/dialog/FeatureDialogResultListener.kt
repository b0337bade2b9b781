package dialog

import android.os.Bundle
import androidx.core.os.BundleCompat
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent

/**
 * Hands the popup content that a feature dialog's result carries under [key] to [onClick]; a
 * result without it is ignored.
 */
class FeatureDialogResultListener(
    private val key: String,
    private val onClick: (FeatureDialogContent) -> Unit,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        BundleCompat.getParcelable(result, key, FeatureDialogContent::class.java)?.let(onClick)
    }
}
