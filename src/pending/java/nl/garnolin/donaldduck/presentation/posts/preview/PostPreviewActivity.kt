package nl.garnolin.donaldduck.presentation.posts.preview

import android.os.Bundle
import androidx.activity.viewModels
import app.util3.setWindowInsetsListener
import app.codec.ActivityBindingDelegate
import app.di.activities.InjectedActivityBase
import app.di.activities.PostPreviewViewModel
import nl.garnolin.donaldduck.presentation.databinding.ActivityPostPreviewBinding

class PostPreviewActivity : InjectedActivityBase(0) {

    private val viewModel: PostPreviewViewModel by viewModels()
    /**
     * The binding is nullable, so every use goes through a safe call.
     */
    private val binding: ActivityPostPreviewBinding? by ActivityBindingDelegate(ActivityPostPreviewBinding::inflate, this)

    override fun isFullscreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)
        binding?.postPreview?.setWindowInsetsListener { _, _ -> }
        // Tapping anywhere on the preview acts as back.
        binding?.postPreview?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.apply {
            // Any single event closes the preview, whatever its value.
            singleEvent.observe(this@PostPreviewActivity) {
                finish()
            }
            imageUrl.observe(this@PostPreviewActivity, ::onImageUrl)
        }
    }
}
