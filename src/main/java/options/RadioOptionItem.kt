package options

import androidx.compose.ui.graphics.painter.Painter

/**
 * Held nowhere in the first commit; written from its callers (quiz.radio.drawRadioOption reads
 * icon and contentDescription; the appearance renderer builds one per theme): one radio option's
 * illustration and its description.
 */
class RadioOptionItem(val icon: Painter, val contentDescription: String)
