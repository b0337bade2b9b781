package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

// Lines of ZoekplaatFragment.onViewCreated moved aside unchanged: they call members held nowhere
// whose work the first commit does not tell (the view model's timerTick and the view's
// showNextTile, bindEvents, the view's two-argument text click and showTextDialog, the item
// picker of this graph). Each goes back when what it names is written.

// ZoekplaatFragment.onViewCreated
            // Each timer tick reveals the next tile. Ticks that arrive while the binding is null
            // are dropped.
            timerTick.observe(viewLifecycleOwner) { binding?.evbevan?.showNextTile() }

// ZoekplaatFragment.onViewCreated
            bindEvents(viewModel)

// ZoekplaatFragment.onViewCreated
            // The click's startTimer flag goes unchanged to the text dialog.
            evbevan.setOnTextClickListener { _, startTimer -> showTextDialog(startTimer) }
