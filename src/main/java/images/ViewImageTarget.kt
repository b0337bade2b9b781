package images

import android.view.View
import coil3.target.ViewTarget

/**
 * An image load's target that is a plain view (the maze's overlay): the image is handed to the
 * request's listener. Held nowhere in the first commit; written from its call.
 */
class ViewImageTarget(override val view: View) : ViewTarget<View>
