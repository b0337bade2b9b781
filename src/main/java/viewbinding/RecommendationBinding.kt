package viewbinding

import android.widget.Button
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of the recommendation card (layout recommendation) that RecommendationView looks up and
 * binds, in the order it passes them.
 */
class RecommendationBinding(
    val loadingBar: DuckProgressBar,
    val recommendationButton: Button,
    val description: DuckTextView,
    val header: DuckTextView,
    val image: ShapeableImageView,
    val imageContainer: FrameLayout,
    val imageShimmer: ShimmerFrameLayout,
    val title: DuckTextView,
)
