package app.content2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * ComposeUtils.lifecycleProperty, as the puzzle fragments hold their bindings: the binding is
 * made from the fragment's view on first read, kept while the view lives, and dropped with it.
 */
@RunWith(RobolectricTestRunner::class)
class LifecyclePropertyTest {
    class Binding(private val view: View) : ViewBinding {
        override fun getRoot() = view
    }

    class BoundFragment : Fragment() {
        val binding: Binding? by ComposeUtils.lifecycleProperty(this, ::Binding)
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FrameLayout(inflater.context)
    }

    @Test
    fun theBindingLivesWithTheView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoundFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding!!
        assertSame(fragment.requireView(), binding.root)
        assertSame(binding, fragment.binding)

        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertNull(fragment.binding)
    }
}
