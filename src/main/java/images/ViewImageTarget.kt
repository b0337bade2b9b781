package images

import android.view.View
import coil3.target.ViewTarget

/**
 * An image load's target that is a plain view (the maze's overlay): the image is handed to the
 * request's listener.
 */
class ViewImageTarget(override val view: View) : ViewTarget<View>
