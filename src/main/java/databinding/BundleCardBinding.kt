package databinding

import android.widget.ImageView
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of layout bundle_card that BundleCard keeps: its image and its title.
 */
class BundleCardBinding(
    val bundleCardImage: ImageView,
    val bundleCardTitle: DuckTextView,
)
