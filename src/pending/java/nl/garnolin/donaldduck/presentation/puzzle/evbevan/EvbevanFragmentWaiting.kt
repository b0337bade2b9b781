package nl.garnolin.donaldduck.presentation.puzzle.evbevan

// Lines of EvbevanFragment.onViewCreated moved aside unchanged: they call pieces held nowhere whose
// work the first commit does not tell (sayings.PuzzleEventHandler kinds 0 and 2: the count of the
// sayings found and a countdown; listeners.TextClickListener).
// Each goes back when what it names is written.

// EvbevanFragment.onViewCreated
        vm.itemCountState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 0), 15),
        )

// EvbevanFragment.onViewCreated
        vm.countdownState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 2), 15),
        )

// EvbevanFragment.onViewCreated
            binding.evbevanView.setOnTextClickListener(TextClickListener(binding, this, 23))
