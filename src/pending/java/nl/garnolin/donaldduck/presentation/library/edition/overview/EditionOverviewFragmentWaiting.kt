// EditionOverviewFragment.onViewCreated: the title observer, moved here unchanged: its view model
// (app.edition.ui.EditionsOverviewViewModel) has no editionTitle (its title is viewState.toolbar,
// which the screen, EditionScreen.Screen, shows) and orCapitalized is held nowhere. (Imports:
// androidx.appcompat.app.AppCompatActivity)
        viewModel.editionTitle.observe(viewLifecycleOwner) {
            // The cast fails, or activity is null once the fragment is detached. In either case
            // the title update is skipped instead of throwing.
            val activity = activity as? AppCompatActivity ?: return@observe
            activity.supportActionBar?.title = it.orCapitalized()
        }
