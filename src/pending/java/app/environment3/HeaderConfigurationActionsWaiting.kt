// HeaderConfigurationActions (app/environment3/HeaderConfigurationActions.kt): a kind moved aside
// unchanged so that the rest of the class comes in. Kind 3 sets `binding.checkbox`, which the
// dialog's binding (the fragment's version) holds as `enabledSwitch` and the fragment sets itself.
// (Kind 2, the fragment's shortened `S()`, is back in the class as DialogFragment.dismiss(): the
// kinds follow the other version's observers in order, and its dismiss event is kind 2's.)

// HeaderConfigurationActions.invoke, kind 3
            3 -> {
                // A null value shows as unchecked.
                val checked = o as Boolean?
                fragment.binding?.checkbox?.isChecked = checked ?: false
            }
