/*
 * Inflates activity_reader_instructions and binds its pager, tab row and next button into typed
 * fields.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_reader_instructions: the pages, their tabs and the next button.
 */
class ActivityReaderInstructionsBinding(
    private val rootView: LinearLayout,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
    val nextButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReaderInstructionsBinding {
            // Inflated with no parent and not attached; the cast throws a ClassCastException if
            // the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_reader_instructions, null, false) as LinearLayout
            // Every lookup uses !!, so an id absent from the layout throws a NullPointerException
            // during inflation.
            return ActivityReaderInstructionsBinding(root, root.findViewById<ViewPager2>(R.id.viewPager)!!, root.findViewById<TabLayout>(R.id.tabLayout)!!, root.findViewById<Button>(R.id.nextButton)!!)
        }
    }
}
