package instructions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.garnolin.donaldduck.presentation.R

/**
 * The reader instructions' six pages (the activity's next button goes up to page 5); each is the
 * plain placeholder page.
 */
class ReaderInstructionsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 6

    override fun createFragment(position: Int): Fragment = ReaderInstructionsPageFragment()
}

class ReaderInstructionsPageFragment : Fragment(R.layout.reader_instructions_page)
