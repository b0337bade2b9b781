/*
 * Builds one shared scheduled executor when the class loads: a single-thread pool from
 * NamedThreadFactory(1), wrapped so callers cannot reconfigure it.
 */
package tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ExecutorHolder {
  public static final ScheduledExecutorService EXECUTOR;

  static {
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(1));
    ScheduledExecutorService scheduled = Executors.unconfigurableScheduledExecutorService(executor);

    EXECUTOR = scheduled;
  }
}
