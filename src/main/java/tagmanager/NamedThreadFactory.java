/*
 * Names new threads by type: 0 gives the background-thread name, and every other value, such as
 * the 1 that ExecutorHolder passes, gives the scheduler-thread name.
 */
package tagmanager;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final int type;

  public NamedThreadFactory(int type) {
    this.type = type;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    switch (type) {
      case 0:
        return new Thread(runnable, "google-tag-manager-background-thread");
      default:
        return new Thread(runnable, "google-tag-manager-scheduler-thread");
    }
  }
}
