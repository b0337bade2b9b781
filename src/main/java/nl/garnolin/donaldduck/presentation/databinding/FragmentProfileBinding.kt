/*
 * Wraps an inflated fragment_profile view with its scroll view, header, edit button, two lists,
 * action button and optional toolbar. bind looks each one up by id and fails with a
 * NullPointerException for any missing view except the toolbar, which stays null when absent.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar
import profile.ProfileHeaderView

/** The views of fragment_profile that ProfileFragment binds. */
class FragmentProfileBinding(
    private val root: View,
    val readerView: NestedScrollView,
    val profileHeader: ProfileHeaderView,
    val editButton: View,
    val overviewList: RecyclerView,
    val carouselList: RecyclerView,
    val actionButton: View,
    /** The menu's toolbar (ProfileFragmentCallback's last variant); fragment_profile has none yet. */
    val toolbar: DuckHeroToolbar?,
) : androidx.viewbinding.ViewBinding {
    /**
     * The root is the view given to bind.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileBinding(
            view,
            view.findViewById<NestedScrollView>(R.id.reader_view)!!,
            view.findViewById<ProfileHeaderView>(R.id.profile_header)!!,
            view.findViewById<View>(R.id.edit_button)!!,
            view.findViewById<RecyclerView>(R.id.overview_list)!!,
            view.findViewById<RecyclerView>(R.id.carousel_list)!!,
            view.findViewById<View>(R.id.action_button)!!,
            view.findViewById<DuckHeroToolbar>(R.id.toolbar),
        )
    }
}
