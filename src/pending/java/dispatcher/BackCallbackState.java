/*
 * Lifecycle c0_2 subclass that keeps an r0_2 in callbackHolder. d sends c() to the old holder, may
 * build a new one and sets started. a and b end with g() and clear started. c forwards the owner
 * to the holder's G.
 */
package dispatcher;

import app.coroutines2.r0_2;

import kotlin.jvm.functions.Function2;

import app.lifecycle.c0_2;

public final class BackCallbackState extends c0_2 {
   public r0_2 callbackHolder;
   public boolean started;
   public kotlinx.coroutines.CoroutineScope callbackFactory;
   public Function2 onBackInvoked;

   public BackCallbackState(boolean enabled) {
      super(enabled);
   }

   @Override
   public final void a() {
      r0_2 callback = this.callbackHolder;
      if (callback != null) {
         callback.c();
      }

      callback = this.callbackHolder;
      if (callback != null) {
         callback.g();
      }

      this.started = false;
   }

   @Override
   public final void b() {
      r0_2 callback = this.callbackHolder;
      // A holder whose F is false gets c() and is dropped, so the next step rebuilds it; a holder
      // whose F is true is kept.
      if (callback != null && !callback.F) {
         callback.c();
         this.callbackHolder = null;
      }

      if (this.callbackHolder == null) {
         // Built with false where d builds with true, using the same scope, onBackInvoked and
         // this.
         this.callbackHolder = new r0_2(this.callbackFactory, false, this.onBackInvoked, this);
      }

      callback = this.callbackHolder;
      if (callback != null) {
         ((hs.h_2)callback.G).l(null);
      }

      callback = this.callbackHolder;
      if (callback != null) {
         callback.g();
      }

      this.started = false;
   }

   @Override
   public final void c(e.b_2 owner) {
      super.c(owner);
      r0_2 callback = this.callbackHolder;
      if (callback != null) {
         ((hs.h_2)callback.G).f(owner);
      }

   }

   @Override
   public final void d(e.b_2 owner) {
      super.d(owner);
      r0_2 callback = this.callbackHolder;
      if (callback != null) {
         callback.c();
      }

      // A new holder is built only while the inherited a is set; otherwise the old one, already
      // sent c(), stays in the field.
      if (this.a) {
         this.callbackHolder = new r0_2(this.callbackFactory, true, this.onBackInvoked, this);
      }

      this.started = true;
   }
}
