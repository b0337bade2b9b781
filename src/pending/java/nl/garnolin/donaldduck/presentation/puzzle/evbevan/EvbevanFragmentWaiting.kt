package nl.garnolin.donaldduck.presentation.puzzle.evbevan

// Lines of EvbevanFragment.onViewCreated moved aside unchanged: they call pieces whose work the
// first commit does not tell (sayings.PuzzleEventHandler kinds 0 and 2: what the screen does with
// a count of the sayings found, which the build's state collector posts and which no view of the
// screen shows (the first commit's one poster of itemCountState, LambdaDispatcher type 19, made by
// no file, posts a found area's centre instead), and with a countdown, which no file posts).
// Each goes back when what it names is told. (s19: the text click, listeners.TextClickListener,
// is back in the fragment.)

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
