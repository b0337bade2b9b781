// DialogClickListener, kinds 1 (the header configuration dialog: HeaderConfigurationDialogFragment,
// DuckTextInput wait; headerconfig.HeaderUpdateTask is held nowhere), 2 (debug.TextEnteredListener,
// held nowhere) and the default (choice.Choice, held nowhere), moved here unchanged so that kind 0
// (the collection tab's removal dialog) comes in. (Imports: choice.Choice,
// debug.TextEnteredListener, function.ValueHandler, headerconfig.HeaderUpdateTask,
// nl.garnolin.donaldduck.components.input.DuckTextInput,
// nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment,
// tasks.launch)

// DialogClickListener.onClick, kinds 1, 2 and else:
            1 -> {
                val fragment = attached as HeaderConfigurationDialogFragment
                val input = item as DuckTextInput
                // The dialog is dismissed before the entered text is read and passed on; that text
                // may be empty.
                dialog.dismiss()
                val viewModel = fragment.viewModel
                val newName = input.text.toString()
                viewModel.viewModelScope.launch(viewModel.ioDispatcher, block = HeaderUpdateTask(viewModel, newName, null, 0))
            }

            2 -> {
                val listener = attached as TextEnteredListener
                val input = item as DuckTextInput
                dialog.dismiss()
                listener.onTextEntered(input.text.toString())
            }

            else -> {
                (attached as ValueHandler).handle(item as Choice)
            }
