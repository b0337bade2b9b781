/*
 * Shows a single image full screen. The view model supplies the image URL, which Coil loads into
 * the preview view. Any single event from the view model finishes the activity. Tapping the image
 * counts as a back press.
 */
package nl.garnolin.donaldduck.presentation.posts.preview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.load
import app.di.activities.InjectedActivityBase
import app.di.activities.PostPreviewViewModel
import nl.garnolin.donaldduck.presentation.databinding.ActivityPostPreviewBinding

class PostPreviewActivity : InjectedActivityBase(0) {

    private val viewModel: PostPreviewViewModel by viewModels()
    /**
     * The binding is nullable, so every use below goes through safe calls.
     */
    private val binding: ActivityPostPreviewBinding? by viewBinding(ActivityPostPreviewBinding::inflate, this)

    override fun isFullscreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)
        // The listener hands the insets back untouched, in place of the view's own handling of
        // them.
        binding?.postPreview?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets -> insets } }
        binding?.postPreview?.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default finish.
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.apply {
            singleEvent.observe(this@PostPreviewActivity) {
                finish()
            }
            imageUrl.observe(this@PostPreviewActivity, ::onImageUrl)
        }
    }

    /**
     * Shows the image at [imageUrl] in the preview.
     */
    private fun onImageUrl(imageUrl: String) {
        binding?.postPreview?.load(imageUrl)
    }
}
