package app.buttons

// ButtonKt (app/buttons/ButtonKt.kt): its line that waits, moved aside unchanged: the placeholder
// over a selected (loading) button, the last of its selected modifiers (after disabledSemantics());
// the placeholder modifier waits in nl/garnolin/donaldduck/compose/placeholder (PlaceholderKtWaiting.kt).
import nl.garnolin.donaldduck.compose.placeholder.placeholder

                        .placeholder(shape = shape)
