package avatars

import android.view.View
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture

/**
 * The filter of app.ui3.DuckBottomNavigation's item children: kind 28 finds the avatar picture that
 * setItemIconImage reuses, kind 27 (predicates.ChildPredicate) the children that selectMenuItem
 * marks selected; both keep the avatar pictures.
 */
class AvatarPredicate(@JvmField val kind: Int) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is DuckAvatarPicture
}
