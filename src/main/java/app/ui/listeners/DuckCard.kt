/*
 * Provides an abstract card layout themed with the DuckCard style and inflated from
 * DuckCardBinding into itself, with its members forwarding to the bound title bar, image, shimmer,
 * loading views and answers list. The image flow expects applyImageRatio first, which sizes the
 * image and starts the shimmer, and then setImage, which shows the picture and hides the shimmer.
 */
package app.ui.listeners

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.use
import androidx.recyclerview.widget.GridLayoutManager
import nl.garnolin.donaldduck.style.R
import viewbinding.DuckCardBinding

abstract class DuckCard(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(ContextThemeWrapper(context, R.style.DuckCard), attrs, 0, 0) {

    /**
     * Uses this.context, the themed wrapper, so the inflated views pick up the DuckCard style.
     */
    val binding: DuckCardBinding = DuckCardBinding.inflate(LayoutInflater.from(this.context), this)

    /**
     * The initial true does not run the setter, so the stroke background stays as inflated; later
     * changes swap only the background, and title visibility is recomputed on the next title
     * assignment.
     */
    var showTitle: Boolean = true
        set(value) {
            binding.itemCardStroke.background = context.getDrawable(if (value) R.drawable.bg_item_card else R.drawable.bg_item_card_full)
            field = value
        }

    /**
     * Starts as the bound image view, but setImage always writes binding.itemCardImage, so
     * reassigning this does not redirect it.
     */
    var imageView: ImageView = binding.itemCardImage

    init {
        layoutTransition = LayoutTransition()

        val attributes = this.context.theme.obtainStyledAttributes(attrs, R.styleable.DuckCard, 0, 0)
        // Runs after showTitle is set to true, so a blank or missing XML title leaves the title
        // bar GONE.
        attributes.use { styled ->
            title = styled.getString(R.styleable.DuckCard_duckCardTitle)
            moreButton = styled.getString(R.styleable.DuckCard_duckCardMoreButton)
        }
    }

    var title: CharSequence?
        get() = binding.itemCardTitle.title
        set(title) {
            binding.itemCardTitle.visibility = if (showTitle && title?.isNotBlank() == true) View.VISIBLE else View.GONE
            binding.itemCardTitle.title = title
        }

    var moreButton: CharSequence?
        get() {
            return binding.itemCardTitle.moreButton
        }
        set(value) {
            binding.itemCardTitle.moreButton = value
        }

    fun applyImageRatio(width: Int, height: Int) {
        ConstraintSet().apply {
            clone(binding.cardContent)
            // For 16 by 9 the ratio string is "1.7777778:1"; cloning first keeps the other
            // constraints of cardContent.
            setDimensionRatio(binding.itemCardImage.id, "${width.toFloat() / height.toFloat()}:1")
            applyTo(binding.cardContent)
        }

        binding.itemCardImageShimmer.run {
            startShimmer()
            visibility = View.VISIBLE
        }
    }

    fun setImage(bitmap: Bitmap?) {
        binding.itemCardImage.setImageBitmap(bitmap)
        stopShimmer()
    }

    fun setImage(drawable: Drawable?) {
        binding.itemCardImage.setImageDrawable(drawable)
        stopShimmer()
    }

    fun setLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        binding.loadingBar.visibility = visibility
        binding.itemCardOverlay.visibility = visibility
    }

    /**
     * Clicks go to the inner content view, not to the card itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.cardContent.setOnClickListener(l)
    }

    fun setOnTitleBarClickListener(l: OnClickListener?) {
        binding.itemCardTitle.setOnClickListener(l)
    }

    var spanCount: Int
        set(value) {
            (binding.answersList.layoutManager as? GridLayoutManager)?.spanCount = value
        }
        get() {
            // Without a GridLayoutManager the setter does nothing and the getter reports 1.
            return (binding.answersList.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        }

    private fun stopShimmer() {
        binding.itemCardImageShimmer.stopShimmer()
        // INVISIBLE rather than GONE keeps the shimmer's layout space.
        binding.itemCardImageShimmer.visibility = View.INVISIBLE
    }
}
