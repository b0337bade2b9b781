package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView

/** The views of layout duck_date_input that DuckDateInput binds, in the order it passes them. */
class DuckDateInputBinding(
    val root: ConstraintLayout,
    val clear: RippleShapeableImageView,
    val field: DuckTextView,
    val title: DuckTextView,
)
