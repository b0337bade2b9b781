// HeaderConfigurationActions (app/environment3/HeaderConfigurationActions.kt): kinds moved aside
// unchanged so that the rest of the class comes in. Kind 2 calls the fragment's `S()`, a shortened
// member no file names; kind 3 sets `binding.checkbox`, which the dialog's binding (the fragment's
// version) holds as `enabledSwitch` and the fragment sets itself.

// HeaderConfigurationActions.invoke, kinds 2 and 3
            2 -> {
                fragment.S()
            }
            3 -> {
                // A null value shows as unchecked.
                val checked = o as Boolean?
                fragment.binding?.checkbox?.isChecked = checked ?: false
            }
