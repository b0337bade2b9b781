package viewbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of the club pass card (layout duck_club_pass) that PrivoVanView binds, in the order it
 * passes them.
 */
class PrivoVanBinding(
    val privoVan: AppCompatImageView,
    val privoVanShimmer: CardView,
    val currentProfileImage: RippleShapeableImageView,
    val currentProfileImageEdit: RippleShapeableImageView,
    val memberName: DuckTextView,
    val memberNumber: DuckTextView,
    val memberSince: DuckTextView,
)
