package options

import androidx.compose.ui.graphics.painter.Painter

/**
 * Held nowhere in the first commit; written from its callers (quiz.radio.drawRadioOption reads
 * icon and contentDescription; the appearance renderer builds one per theme, naming the
 * description `description`): one radio option's illustration and its description.
 */
class RadioOptionItem(val icon: Painter, description: String) {
    val contentDescription = description
}
