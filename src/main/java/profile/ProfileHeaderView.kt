package profile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.RippleShapeableImageView.Companion.loadImage
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R

/**
 * The profile tab's header: the selected profile's avatar and name; a tap on it is reported to
 * [setOnProfileClicked]. Used by ProfileFragment (its binding's profileHeader).
 */
class ProfileHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val avatar = RippleShapeableImageView(context, null).apply { id = R.id.profile_header_avatar }

    val name = DuckTextView(context, null).apply { id = R.id.profile_header_name }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = resources.getDimensionPixelSize(R.dimen.profile_header_avatar_size)
        addView(avatar, LayoutParams(size, size))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [profile]: its avatar and name (nothing while there is none). */
    fun setProfile(profile: Profile?) {
        name.text = profile?.name
        avatar.loadImage(profile?.avatarUrl)
    }

    fun setOnProfileClicked(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }
}
