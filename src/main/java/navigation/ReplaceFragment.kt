package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a new [fragmentClass] with [args] in [containerViewId], under [tag] (used by OverlayBottomSheetFragment). */
fun replaceFragment(fragmentManager: FragmentManager, tag: String, containerViewId: Int, fragmentClass: Class<out Fragment>, args: Bundle?) {
    fragmentManager.beginTransaction().replace(containerViewId, fragmentClass, args, tag).commit()
}
