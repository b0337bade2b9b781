/*
 * Contract of two suspending calls that take a Completion last, and two synchronous long-returning
 * helpers that take a scale and a delta.
 */
package app.sync.coroutine;

import coroutines.Completion;

public interface SyncSource {

  Object awaitRange(long start, long end, Completion continuation);

  Object fetchTimestamp(long timeout, Completion continuation);

  long scaleTime(int scale, long delta);

  long clampTime(int scale, long delta, long limit);
}
