package comic

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import navigation.NavigationDirections
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * Where EditionComicsViewModel's navigationView sends the edition comics screen (the fragment
 * calls `it.navigate(this)`): each target navigates from the fragment it is given.
 */
sealed interface EditionComicsNavigation {
    fun navigate(fragment: Fragment)

    /** The reader, on [mode] (the edition at a comic's first page). */
    data class OpenReader(val mode: ReaderMode) : EditionComicsNavigation {
        override fun navigate(fragment: Fragment) {
            fragment.findNavController().navigate(NavigationDirections.toReader(mode))
        }
    }

    /** The system's share sheet with a comic's title and its link. */
    data class Share(val title: String, val link: String) : EditionComicsNavigation {
        override fun navigate(fragment: Fragment) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, link)
            fragment.startActivity(Intent.createChooser(send, title))
        }
    }
}
