// DialogClickListener, kinds 2 (debug.TextEnteredListener,
// held nowhere) and the default (choice.Choice, held nowhere), moved here unchanged so that kind 0
// (the collection tab's removal dialog) comes in. (Imports: choice.Choice,
// debug.TextEnteredListener, function.ValueHandler, headerconfig.HeaderUpdateTask,
// nl.garnolin.donaldduck.components.input.DuckTextInput,
// nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment,
// tasks.launch)

// DialogClickListener.onClick, kinds 2 and else:
            2 -> {
                val listener = attached as TextEnteredListener
                val input = item as DuckTextInput
                dialog.dismiss()
                listener.onTextEntered(input.text.toString())
            }

            else -> {
                (attached as ValueHandler).handle(item as Choice)
            }
