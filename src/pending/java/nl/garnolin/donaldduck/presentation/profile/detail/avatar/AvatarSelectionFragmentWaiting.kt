// AvatarSelectionFragment's first-commit observer (onViewCreated), moved here unchanged: any event
// pops the back stack. The fragment observes the same events with ActionDispatcher kind 18, also
// first commit, which hands the pick back as the AVATAR_REQ_KEY result before it pops; both
// observing them would pop twice.
    override fun K(view: View) {
        // Any event, whatever its value, pops the parent's back stack.
        viewModel.events.observe(n()) {
            parentFragmentManager.popBackStack()
        }
    }
