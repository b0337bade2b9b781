/*
 * Function0 that calls one of two methods on a k0_2 and returns Unit: kind 1 calls b, and all
 * other kinds call c.
 */
package app.lifecycle;

import app.lifecycle.k0_2;

import kotlin.Unit;

public final class DispatcherAction implements kotlin.jvm.functions.Function0 {

  // Selects the branch that invoke() takes.
  public final int kind;
  public final k0_2 dispatcher;

  /**
   * The arguments come in the reverse order of the fields: dispatcher first, then kind.
   */
  public DispatcherAction(k0_2 dispatcher, int i) {
    this.kind = i;
    this.dispatcher = dispatcher;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        this.dispatcher.c();
        break;
      case 1:
        this.dispatcher.b();
        break;
      default:
        this.dispatcher.c();
        break;
    }
    return Unit.INSTANCE;
  }
}
