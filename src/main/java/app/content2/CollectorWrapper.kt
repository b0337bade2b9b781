/*
 * Turns each value a flow emits into a style and passes it to an untyped collector, with the
 * conversion chosen by caseIndex, which is fixed at construction. For 19 and 20 the value is read
 * as a Result of a nullable Boolean: Success true gives IconStyle, Success false TextStyle,
 * Loading ButtonStyle, and any other Result ThemeStyles.Default. Any other caseIndex forwards
 * nothing.
 */
package app.content2

import app.buttons.ButtonStyle
import app.buttons.IconStyle
import app.buttons.TextStyle
import app.buttons.ThemeStyles
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success

/**
 * Forwards each value to [delegate], converted in the way selected by [caseIndex].
 */
class CollectorWrapper<T>(
    val delegate: FlowCollector<Any?>,
    val caseIndex: Int
) : FlowCollector<T> {

    /**
     * Only the Result type itself is checked at run time. The Boolean argument is erased, so a
     * non-Boolean payload fails at the inner `as Boolean`.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (caseIndex) {
            19 -> {
                delegate.emit(
                    when (val result = value as Result<Boolean?>) {
                        is Success -> if (result.value as Boolean) IconStyle else TextStyle
                        is Loading -> ButtonStyle
                        else -> ThemeStyles.Default
                    }
                )
            }
            20 -> {
                delegate.emit(
                    when (val result = value as Result<Boolean?>) {
                        is Success -> if (result.value as Boolean) IconStyle else TextStyle
                        is Loading -> ButtonStyle
                        else -> ThemeStyles.Default
                    }
                )
            }
            // The other kinds wait in CollectorWrapperWaiting.kt.
            else -> {}
        }
    }
}
