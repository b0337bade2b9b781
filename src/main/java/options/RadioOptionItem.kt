package options

import androidx.compose.ui.graphics.painter.Painter

/**
 * One radio option's illustration and its description (quiz.radio.drawRadioOption reads icon and
 * contentDescription; the appearance renderer builds one per theme, naming the description
 * `description`).
 */
class RadioOptionItem(val icon: Painter, description: String) {
    val contentDescription = description
}
