package app.database3

import androidx.compose.ui.unit.TextUnitType

/** Held nowhere in the first commit; written from packFloatBits' read: the text unit types by index. */
object UnitTypes {
    val all = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
}
