/*
 * Runnable bound to one p_2 activity: kind 0 invalidates its menu, and any other kind passes it to
 * p_2.g.
 */
package app.lifecycle;

import app.lifecycle.p_2;

public final class MenuInvalidateTask implements Runnable {

  // Selects the branch that run() takes.
  public final int kind;
  public final p_2 activity;

  public MenuInvalidateTask(p_2 activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        this.activity.invalidateMenu();
        return;
      default:
        p_2.g(this.activity);
        return;
    }
  }
}
