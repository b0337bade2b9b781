package app.database3

import androidx.compose.ui.unit.TextUnitType

/** Used by packFloatBits' read: the text unit types by index. */
object UnitTypes {
    val all = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
}
