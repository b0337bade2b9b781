package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Held nowhere in the first commit; written from OverlayBottomSheetFragment: shows a new [fragmentClass] with [args] in [containerViewId], under [tag]. */
fun replaceFragment(fragmentManager: FragmentManager, tag: String, containerViewId: Int, fragmentClass: Class<out Fragment>, args: Bundle?) {
    fragmentManager.beginTransaction().replace(containerViewId, fragmentClass, args, tag).commit()
}
