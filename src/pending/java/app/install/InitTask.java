/*
 * Runs one of three startup steps, chosen by type. Type 0 registers an install event when no
 * install marker has been stored. Type 1 hands a type-2 task to a single-thread executor, and type
 * 2 schedules measurement work with the default setting.
 */
package app.install;

import android.content.Context;
import android.content.SharedPreferences;

import app.coroutines.SwitchContinuation;
import app.measurement.MeasurementExecutor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import measurement.MeasurementScheduler;
import parcel.ParcelReader;

public final class InitTask implements Runnable {
  public final Context context;
  public final int type;

  public InitTask(Context context, int i) {
    this.type = i;
    this.context = context;
  }
  
  @Override
  public final void run() {
    int type = this.type;
    Context context = this.context;

    switch (type) {
      case 0:
        SharedPreferences sharedPreferences = ParcelReader.getPreferences(context);
        // no install marker stored yet
        if (sharedPreferences.getString("installed_before", null) == null) {
          ApplicationInstallEvent event = new ApplicationInstallEvent();
          ListenerHolder.register(context, new SwitchContinuation(event, context, 1));
        }
        break;
      case 1:
        // A core size of 0, a maximum of 1 and an unbounded queue mean at most one worker thread,
        // created on demand. With a keep-alive of 0 ms, the worker ends as soon as it goes idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        executor.execute(new InitTask(context, 2));
        break;
      // Any type other than 0 or 1 arrives here, including the type-2 task that case 1 posts to
      // the executor.
      default:
        MeasurementScheduler.schedule(context, new MeasurementExecutor(0), MeasurementScheduler.DEFAULT, false);
        break;
    }
  }
}
