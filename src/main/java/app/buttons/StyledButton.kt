package app.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.style.ButtonStyles

/** Buttons.Button's content: a filled button with its label (the primary look). */
@Composable
fun StyledButton(style: ButtonStyles, modifier: Modifier, label: String, onClick: () -> Unit) {
    Button(onClick, modifier) { Text(label) }
}
