/*
 * Error type holding a formatted title, a description and an optional code, null by default.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType
import ui.text.FormattedStringResource
import ui.text.StringResource

data class Alert(
    val title: FormattedStringResource,
    val description: StringResource,
    override val code: String? = null
) : ErrorType()
