/*
 * Buffers EventPayload values in one holder built with capacity settings 16 and 1 and the
 * DROP_OLDEST overflow policy. emit may suspend, while tryEmit never does and ignores whether the
 * value was taken.
 */
package app.flow2;

import app.auth2.n_2;
import app.auth2.u0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class EventBuffer {

  public final u0_2 buffer = n_2.a(16, 1, BufferOverflow.DROP_OLDEST);

  /**
   * Returns COROUTINE_SUSPENDED if the buffer's e call suspends, otherwise Unit, so it fits the
   * suspend-function calling convention.
   */
  public final Object emit(EventPayload event, Continuation continuation) {
   Object e = this.buffer.e(event, continuation);
   if (e == CoroutineSingletons.COROUTINE_SUSPENDED) {
    return e;
   }
   return Unit.INSTANCE;
  }

  public final void tryEmit(EventPayload event) {
   this.buffer.q(event);
  }

}
