/*
 * Holds the result shown in the details part of the screen state.
 */
package app.achievements3

import app.privovan.result.Result

data class DetailsView(
    val item: Result<*>,
)
