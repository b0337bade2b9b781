package nl.garnolin.donaldduck.presentation.puzzle.shuffle

// PuzzleFragment (shuffle): lines set aside unchanged. They observe and call view-model members
// whose work the first commit does not tell (the grid size choice, an event emitter, the info,
// difficulty and sound buttons) and open DifficultyBottomSheet (held nowhere) on each title change,
// which the view model posts for its title text (StringResource), not a DifficultyViewItem.
// The binding is now the first commit's (PuzzleBindingFunction): the board these lines call
// puzzleGrid is its `board`, as the fragment's lines in the build read it.

// PuzzleFragment
            sizeLiveData.observe(viewLifecycleOwner) { size -> binding?.puzzleGrid?.setGridSize(size) }

// PuzzleFragment
            eventEmitter.liveData.observe(viewLifecycleOwner) { event -> binding?.puzzleGrid?.onEvent(event) }

// PuzzleFragment
            titleLiveData.observe(viewLifecycleOwner, ::openDifficultyModal)

// PuzzleFragment
            buttonInfo.setOnClickListener { viewModel.onInfoClicked() }

// PuzzleFragment
            buttonDifficulty.setOnClickListener { viewModel.onDifficultyClicked() }

// PuzzleFragment
            buttonSound.setOnClickListener { viewModel.onSoundClicked() }

// PuzzleFragment
    private fun openDifficultyModal(item: DifficultyViewItem) {
        DifficultyBottomSheet.newInstance(item).show(childFragmentManager, null)
    }

// PuzzleFragment: the restart button's line, set aside unchanged: the first commit's binding of
// fragment_puzzle (app.puzzle4.PuzzleBindingFunction) holds no restart button (its fifteen views:
// board, close button, difficulty button and container, end image and container, error view, the
// three grid size choices and their container, loading bar, reshuffle, victory title and subtitle).
            buttonRestart.setOnClickListener { viewModel.fetchForCurrentDifficulty() }
