// ReaderEditionOpener.invoke: its other kind (the edition details screen redrawn, constructor
// (owner, i)), moved here unchanged: app.norsalor.ReaderNavigation (the decompiled screen) is held
// nowhere. (Imports: androidx.compose.runtime.Composer, androidx.compose.runtime.updateChangedFlags)

            else -> {
                // Redraws the screen with the changed flag 1 passed through updateChangedFlags.
                ReaderNavigation.NorsaLorScreen(owner, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
