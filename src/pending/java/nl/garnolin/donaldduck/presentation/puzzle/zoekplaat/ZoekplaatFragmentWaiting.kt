package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

// Lines of ZoekplaatFragment.onViewCreated moved aside unchanged: they call members held nowhere
// whose work the first commit does not tell (the view model's timerTick and the view's
// showNextTile, bindEvents). Each goes back when what it names is written. (s19: the text click
// that opens the item picker is back in the fragment, on the build's view's no-argument listener.)

// ZoekplaatFragment.onViewCreated
            // Each timer tick reveals the next tile. Ticks that arrive while the binding is null
            // are dropped.
            timerTick.observe(viewLifecycleOwner) { binding?.evbevan?.showNextTile() }

// ZoekplaatFragment.onViewCreated
            bindEvents(viewModel)
