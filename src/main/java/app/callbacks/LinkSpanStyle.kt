/*
 * Adapts Material's bottom-navigation selection callback to a kind-tagged object: kind 24 passes
 * target and the item to DuckBottomNavigation.selectMenuItem, and any other kind throws.
 */
package app.callbacks

import android.view.MenuItem
import app.ui3.DuckBottomNavigation
import bottomnav.AppBottomNavigation
import com.google.android.material.navigation.NavigationBarView

class LinkSpanStyle(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
) : NavigationBarView.OnItemSelectedListener {
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		when (kind) {
			24 -> return DuckBottomNavigation.selectMenuItem(target as AppBottomNavigation, item)
		}
		// The other kinds wait in LinkSpanStyleWaiting.kt.
		throw AssertionError(kind)
	}
}
