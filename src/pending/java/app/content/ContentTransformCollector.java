/*
 * Turns each Result a flow emits into work on a HomepageManager, with kind choosing one of three
 * paths. Kinds 0 and 2 launch a new job per Success and record it in manager.jobs under a fixed
 * key, first handing any job already under that key to j(null). Kind 1 passes the list to
 * manager.startPersonalizedJob. Failures reach the downstream collector only when silent is false.
 */
package app.content;

import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.privovan.result.Success;
import ui.text.ClosableScope;
import ui.common.UiUtils;

import fs.e0_2;
import kotlinx.coroutines.Job;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContentTransformCollector implements FlowCollector {

  // Selects which transformation emit() runs.
  public final int kind;
  /**
   * Supplies the jobs map and the scope that launched jobs run in.
   */
  public final HomepageManager manager;
  public final FlowCollector collector;
  // When set, failures are not passed on to the collector.
  public final boolean silent;

  /**
   * The parameter order differs from the field order: z becomes silent and i becomes kind.
   */
  public ContentTransformCollector(HomepageManager manager, FlowCollector collector, boolean z, int i) {
    this.kind = i;
    this.manager = manager;
    this.collector = collector;
    this.silent = z;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
   // Each branch returns COROUTINE_SUSPENDED when the downstream emit suspends and Unit otherwise,
   // so the caller resumes correctly.
   switch (this.kind) {
    case 0: {
     Result result = (Result) obj;
     if (result instanceof Success) {
      List items = (List) ((Success) result).value;
      qj0.d_2.a.b("Processing item type for tiles/carousels");
      HomepageManager manager = this.manager;
      LinkedHashMap activeJobs = manager.jobs;
      // Keeping one entry per key means at most one content job is recorded; a second Success
      // replaces the first entry after j(null) runs on it.
      Job existingJob = (Job) activeJobs.get("content_job");
      if (existingJob != null) {
          existingJob.j(null);
      }
      ClosableScope scope = manager.scope;
      // Passes the collector and silent flag on, so the launched job can report to the same
      // downstream as this collector.
      Job newJob =  e0_2.A(scope, scope.first, null, new AdventCalendarJob(manager, items, this.collector, this.silent, null, 2), 2);
      activeJobs.put("content_job", newJob);
     } else if (result instanceof Failure) {
      qj0.d_2.a.l("AdventCalendar processing failed!");
      if (!this.silent) {
       // The raw error is converted through UiUtils.toFailure before going downstream, unlike the
       // default branch.
       Failure failure = UiUtils.toFailure(((Failure) result).error);
       Object emitResult = this.collector.emit(failure, continuation);
       return emitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? emitResult : Unit.INSTANCE;
      }
     }
     return Unit.INSTANCE;
    }
    case 1: {
     Result result = (Result) obj;
     if (result instanceof Success) {
      List items = (List) ((Success) result).value;
      // No job bookkeeping happens here; startPersonalizedJob owns whatever it starts.
      this.manager.startPersonalizedJob(this.collector, items);
     } else if (result instanceof Failure) {
      qj0.d_2.a.l("Item type for tiles/carousels failed");
      if (!this.silent) {
       Object emitResult = this.collector.emit(UiUtils.toFailure(((Failure) result).error), continuation);
       return emitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? emitResult : Unit.INSTANCE;
      }
     }
     return Unit.INSTANCE;
    }
    default: {
     Result result = (Result) obj;
     if (result instanceof Success) {
      List items = (List) ((Success) result).value;
      qj0.d_2.a.b("Processing birthday transformation");
      HomepageManager manager = this.manager;
      LinkedHashMap activeJobs = manager.jobs;
      // Uses its own key, so a birthday job and a content job can be recorded at the same time.
      Job existingJob = (Job) activeJobs.get("birthday_job");
      if (existingJob != null) {
          existingJob.j(null);
      }
      ClosableScope scope = manager.scope;
      Job newJob =  e0_2.A(scope, scope.first, null, new AdventCalendarJob(manager, this.collector, this.silent, items, null), 2);
      activeJobs.put("birthday_job", newJob);
     } else if (!this.silent) {
      Object emitResult = this.collector.emit(result, continuation);
      return emitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? emitResult : Unit.INSTANCE;
     }
     return Unit.INSTANCE;
    }
   }
  }

}
