/*
 * Saves a connection timeout typed into the debug screen only if it parses to a positive number.
 * Otherwise it queues an invalid-value message, and either way it returns whether the value was
 * accepted.
 */
package app.debug

import app.reflection.keyOf
import debugviewmodel.DebugViewModel
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import nl.garnolin.donaldduck.presentation.R
import ui.text.DebugValue
import ui.text.LiteralText
import ui.text.StringResource

class ValidateTimeoutCoroutine(
  private val timeoutValue: DebugValue,
  private val repository: DebugViewModel,
  ) { suspend fun run(): Boolean {
      // Non-literal text, non-numeric text or overflow becomes 0. For example, "abc" or "0" is
      // rejected while "30" is saved as 30.
      val timeout = (timeoutValue as? LiteralText)?.value?.toLongOrNull() ?: 0L
      val isValidTimeout = timeout > 0
      if (isValidTimeout) {
        repository.debugFeatureStorage.save(ConnectionTimeout::class.keyOf(), timeout)
      } else {
        repository.messageQueue.value = StringResource(R.string.timeout_invalid_value)
      }
      return isValidTimeout
    } }
