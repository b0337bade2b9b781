package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_post_preview that the post preview activity uses: its root and the
 * preview image (post_preview).
 */
class ActivityPostPreviewBinding(val root: ConstraintLayout, val postPreview: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPostPreviewBinding {
            val root = inflater.inflate(R.layout.activity_post_preview, null, false) as ConstraintLayout
            return ActivityPostPreviewBinding(root, root.findViewById<ImageView>(R.id.post_preview) as ImageView)
        }
    }
}
