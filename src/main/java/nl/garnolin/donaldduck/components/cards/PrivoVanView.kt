/*
 * A membership pass card that shows a pass image, a profile picture with an edit overlay, and the
 * member's name, number and join date. Construction inflates the layout, fails at once when any
 * expected child is missing, and packs the views it uses into binding. The loading flag switches
 * between a shimmer placeholder and the edit overlay, and both profile views call the same
 * onProfileClicked callback. The three text views autosize within a fixed range, and the name and
 * date are kept at a shared size.
 */
package nl.garnolin.donaldduck.components.cards

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import viewbinding.PrivoVanBinding
import callbacks.ClickAction
import display.AutoSizeHelper
import display.dpToPx
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import androidx.viewbinding.ViewBindings.findChildViewById
import kotlin.math.roundToInt

class PrivoVanView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    val binding: PrivoVanBinding
    /**
     * The callback is read at click time, so it can be assigned or replaced after construction;
     * null makes profile clicks do nothing.
     */
    var onProfileClicked: ClickAction? = null
    /**
     * The initializer stores true without running the setter; the assignment in init applies the
     * matching visibility.
     */
    var loading: Boolean = true
        set(value) {
            field = value
            // The shimmer and the edit overlay never show together: loading shows only the
            // shimmer, and otherwise only the overlay shows; the profile image itself is left
            // alone.
            binding.privoVanShimmer.visibility = if (field) View.VISIBLE else View.GONE
            binding.currentProfileImageEdit.visibility = if (field) View.GONE else View.VISIBLE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_club_pass, this)

        // Every child of the inflated layout is required, including the unreferenced guidelines and titles
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The results of these checks are discarded, and the cast throws ClassCastException if a
        // view with that id has a different type.
        findChildViewById<View>(this, R.id.boxes_bottom) as Guideline? ?: missingView(R.id.boxes_bottom)
        findChildViewById<View>(this, R.id.boxes_top) as Guideline? ?: missingView(R.id.boxes_top)
        val privoVan = findChildViewById<View>(this, R.id.club_pass) as AppCompatImageView?
            ?: missingView(R.id.club_pass)
        val privoVanShimmer = findChildViewById<View>(this, R.id.club_pass_shimmer) as CardView?
            ?: missingView(R.id.club_pass_shimmer)
        val currentProfileImage = findChildViewById<View>(this, R.id.current_profile_image) as RippleShapeableImageView?
            ?: missingView(R.id.current_profile_image)
        val currentProfileImageEdit =
            findChildViewById<View>(this, R.id.current_profile_image_edit) as RippleShapeableImageView?
                ?: missingView(R.id.current_profile_image_edit)
        findChildViewById<View>(this, R.id.left_box_end) as Guideline? ?: missingView(R.id.left_box_end)
        findChildViewById<View>(this, R.id.left_box_start) as Guideline? ?: missingView(R.id.left_box_start)
        val memberName = findChildViewById<View>(this, R.id.member_name) as DuckTextView?
            ?: missingView(R.id.member_name)
        findChildViewById<View>(this, R.id.member_name_title) as DuckTextView? ?: missingView(R.id.member_name_title)
        val memberNumber = findChildViewById<View>(this, R.id.member_number) as DuckTextView?
            ?: missingView(R.id.member_number)
        findChildViewById<View>(this, R.id.member_number_title) as DuckTextView? ?: missingView(R.id.member_number_title)
        val memberSince = findChildViewById<View>(this, R.id.member_since) as DuckTextView?
            ?: missingView(R.id.member_since)
        findChildViewById<View>(this, R.id.member_since_title) as DuckTextView? ?: missingView(R.id.member_since_title)
        findChildViewById<View>(this, R.id.middle) as Guideline? ?: missingView(R.id.middle)
        findChildViewById<View>(this, R.id.right_box_end) as Guideline? ?: missingView(R.id.right_box_end)
        findChildViewById<View>(this, R.id.right_box_start) as Guideline? ?: missingView(R.id.right_box_start)

        binding = PrivoVanBinding(
            privoVan,
            privoVanShimmer,
            currentProfileImage,
            currentProfileImageEdit,
            memberName,
            memberNumber,
            memberSince
        )

        // This must come after binding is assigned, because the setter writes to binding's views.
        loading = true

        with(binding) {
            currentProfileImage.setOnClickListener {
                onProfileClicked?.invoke()
            }

            currentProfileImageEdit.setOnClickListener {
                onProfileClicked?.invoke()
            }

            // Each of the three views gets the same uniform autosize range, 10dp to 150dp
            // converted by dpToPx and rounded to whole pixels.
            listOf(memberNumber, memberName, memberSince).forEach { textView ->
                with(context) {
                    val minTextSize = dpToPx(10F)
                    val maxTextSize = dpToPx(150F)
                    textView.textSize = maxTextSize
                    // From O_MR1 the range is set through AutoSizeHelper; below that, the view's
                    // own uniform configuration is called in pixel units with a 1px step.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        AutoSizeHelper.setUniformAutoSize(
                            textView,
                            minTextSize.roundToInt(), maxTextSize.roundToInt()
                        )
                    } else {
                        textView.setAutoSizeTextTypeUniformWithConfiguration(
                            minTextSize.roundToInt(),
                            maxTextSize.roundToInt(),
                            1,
                            TypedValue.COMPLEX_UNIT_PX
                        )
                    }
                }
            }

            // Keep the name and the membership date at the same, smallest text size
            memberName.onTextSizeChanged = { textSize ->
                memberSince.setTextSize(TypedValue.COMPLEX_UNIT_PX, minOf(textSize, memberSince.textSize))
            }

            // This mirrors the callback above, and because each side takes the minimum, a resize
            // can only keep or lower the other view's size. A name at 40px with a date at 55px
            // leaves both at 40px; memberNumber is not linked and sizes on its own.
            memberSince.onTextSizeChanged = { textSize ->
                memberName.setTextSize(TypedValue.COMPLEX_UNIT_PX, minOf(textSize, memberName.textSize))
            }
        }
    }
}
