/*
 * Hosts a paged walkthrough of reader instructions in a ViewPager2 with a linked TabLayout and a
 * next button. The button moves one page forward, and on page index 5 it closes the activity. A
 * page-change callback relabels the button on pages 4 and 5 using the library and feed menu names.
 * The current page survives recreation through a "position" value written in onSaveInstanceState
 * and read back in onRestoreInstanceState.
 */
package nl.garnolin.donaldduck.presentation.reader.settings.instructions

import analytics2.AnalyticsTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import nl.garnolin.donaldduck.presentation.databinding.ActivityReaderInstructionsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import instructions.ReaderInstructionsPagerAdapter
import instructions.ReaderInstructionsViewModel
import javax.inject.Inject
import nl.garnolin.donaldduck.presentation.R

class ReaderInstructionsActivity :
    BaseActivity(2) {

    val binding: ActivityReaderInstructionsBinding? by viewBinding(ActivityReaderInstructionsBinding::inflate)
    private val viewModel: ReaderInstructionsViewModel by viewModels()
    @Inject lateinit var tracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)

        binding?.apply {
            val adapter =
                ReaderInstructionsPagerAdapter(
                    this@ReaderInstructionsActivity.supportFragmentManager,
                    lifecycle
                )
            viewPager.adapter = adapter
            // Stops ViewPager2 from saving and restoring its own state with the view hierarchy, so
            // page position depends only on the "position" key handled below.
            viewPager.isSaveFromParentEnabled = false
            // The empty configuration gives the tabs no text or icon; the mediator only keeps the
            // tab count and selection in step with the pager.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

            binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pages other than 4 and 5 keep whatever label was set last.
                    if (position == 4) {
                        binding?.nextButton?.text = getString(R.string.onboarding_alignment_guide_button, getString(R.string.generic_menu_library))
                    } else if (position == 5) {
                        binding?.nextButton?.text = getString(R.string.onboarding_alignment_guide_button, getString(R.string.generic_menu_feed))
                    }
                }
            })

            nextButton.setOnClickListener {
                if (viewPager.currentItem == 5) {
                    finish()
                } else {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }

        viewModel.uiLiveData.observe(this) { }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate has set the adapter, so the jump lands on an existing page;
        // false skips the smooth scroll, and a missing key gives page 0.
        binding?.viewPager?.setCurrentItem(savedInstanceState.getInt("position", 0), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position", binding?.viewPager?.currentItem ?: 0)
        super.onSaveInstanceState(outState)
    }
}
