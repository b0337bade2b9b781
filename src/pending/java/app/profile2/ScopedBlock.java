/*
 * Flow that wraps each incoming collector in a MappingCollector and hands the wrapper to body.b.
 * Kind 0 builds the wrapper with argument 4; every other kind uses 6.
 */
package app.profile2;

import analytics.MappingCollector;

import app.auth2.x_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScopedBlock implements Flow {
   public final x_2 body;
   public final int kind;

   public ScopedBlock(x_2 source, int kind) {
      this.kind = kind;
      this.body = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch(this.kind) {
         case 0:
            collector = new MappingCollector(collector, 4);
            Object result = this.body.b(collector, continuation);
            // Passes COROUTINE_SUSPENDED through so the caller suspends; any other value from
            // body.b is replaced with Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         default:
            collector = new MappingCollector(collector, 6);
            result = this.body.b(collector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
   }
}
