/*
 * Custom ConstraintLayout that inflates a quiz layout, requires its answers list and image views,
 * and shows an Identifiable item's answer options in a QuizAnswerAdapter next to an image loaded
 * with Coil. Setting item fills the list, loads the question image and clears the selection.
 * selectedPosition is the only state written to the saved Bundle. On restore, a saved position
 * re-marks that option through selectAnswer and switches to the after-answer image, which happens
 * only if item was set before the view's state is restored.
 */
package nl.garnolin.donaldduck.components.cards

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

// The answers adapter is the quiz cards' (a profile list's adapter under a placeholder name).
import quiz.QuizAnswerAdapter

import callbacks.AnswerClickListener

import app.ui.listeners.GridSpacingDecoration

import com.facebook.shimmer.ShimmerFrameLayout
import coil3.size.Size

import dispatch.LambdaDispatcher

import coil3.SingletonImageLoader

import coil3.request.ImageRequest

import app.model2.Image2
import app.model2.Identifiable

import nl.garnolin.donaldduck.style.R

import app.util3.selectAnswer

import viewbinding.ShimmerImageBinding
import coil3.request.target


class QuizAfterComicView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    /**
     * Holds the answers list, image and shimmer views looked up in init; image loading goes
     * through it.
     */
    private val binding: ShimmerImageBinding
    internal val adapter: QuizAnswerAdapter
    /**
     * Index of the chosen option, or -1 for none; it is the only value this view saves, and
     * setting item resets it to -1.
     */
    internal var selectedPosition = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.quiz_after_comic, this)

        // Builds the exception thrown for each required view, naming its resource, so a layout
        // that lacks one fails at construction.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val answersList = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(this, R.id.answers_list)
            ?: throw missingView(R.id.answers_list)
        // The guideline is optional and only looked up
        androidx.viewbinding.ViewBindings.findChildViewById<Guideline>(this, R.id.guideline)
        // The image container must exist but is not kept in the binding.
        androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(this, R.id.image_container)
            ?: throw missingView(R.id.image_container)
        val itemCardImage = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(this, R.id.item_card_image)
            ?: throw missingView(R.id.item_card_image)
        val itemCardImageShimmer =
            androidx.viewbinding.ViewBindings.findChildViewById<ShimmerFrameLayout>(this, R.id.item_card_image_shimmer)
                ?: throw missingView(R.id.item_card_image_shimmer)

        binding =
            ShimmerImageBinding(answersList, itemCardImage, itemCardImageShimmer)
        adapter = QuizAnswerAdapter(LambdaDispatcher(15, this))
        answersList.adapter = adapter
        // The orientation is read once here, so the decoration's flag reflects the orientation at
        // construction time.
        answersList.addItemDecoration(
            GridSpacingDecoration(6, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        )
    }

    var item: Identifiable? = null
        set(value) {
            // A null item leaves the list and image as they were and only clears the field.
            value?.let {
                adapter.submitList(it.answers.options)
                loadImage(it.questionImage)
                selectedPosition = -1
            }
            field = value
        }

    var onAnswerClicked: AnswerClickListener? = null

    /**
     * Does nothing for a null image; otherwise enqueues a Coil request into the binding's image
     * view, sized to the image's own width and height.
     */
    internal fun loadImage(imageUrl: Image2?) {
        imageUrl?.let {
            val imageView = binding.image
            val url = it.uri
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(url)
            builder.target(imageView)
            builder.size(Size(it.width, it.height))
            val request = builder.build()
            imageLoader.enqueue(request)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle built by onSaveInstanceState; any other Parcelable fails
        // the cast.
        val bundle = state as Bundle
        BundleCompat.getParcelable(bundle, "super_state", Parcelable::class.java)?.let {
            super.onRestoreInstanceState(it)
        }
        val position = bundle.getInt("selected_option")

        // Position -1 means nothing was selected, so the list and question image stay as item set
        // them.
        if (position != -1) {
            val options = item?.answers?.options
            if (options != null) {
                // The saved position must lie within the current options. The index is then
                // recomputed with indexOf, which finds the first equal option: for options A, B, A
                // and saved position 2, the selection becomes 0.
                val selectedItem = options[position]
                selectedPosition = item?.answers?.options?.indexOf(selectedItem) ?: -1

                // The list is replaced by the options that selectAnswer returns for the chosen
                // one, and the image switches to the after-answer image.
                adapter.submitList(item?.answers?.let { selectAnswer(it, selectedItem) }?.options)
                loadImage(item?.afterAnswerImage)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The keys must match those read in onRestoreInstanceState.
        return bundleOf(
            "selected_option" to selectedPosition,
            "super_state" to super.onSaveInstanceState()
        )
    }
}
