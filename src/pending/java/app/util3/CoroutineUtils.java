/*
 * Provides coroutine cancellation helpers plus a lazily created shared registry that hands out
 * Service2 instances by key. build wraps the service name in a ServiceKey and goes through obtain,
 * which creates the registry on first use. Both methods are synchronized on the class, so two
 * threads cannot each create a registry.
 */
package app.util3;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;

public abstract class CoroutineUtils {
    public static app.registry.ServiceRegistry dispatcher;

    public static void cancelJob(CancellableContinuation cont) {
        cont.cancel(null);
    }

    public static final Throwable unwrapCancellation(Throwable throwable) {
        Throwable current = throwable;
        // Walks down the chain of cancellation causes to the first other throwable
        while (true) {
            boolean cancelled = current instanceof CancellationException;
            if (!cancelled) {
                return current != null ? current : throwable;
            }
            CancellationException cancellationException = (CancellationException) current;
            if (current.equals(cancellationException.getCause())) {
                return throwable;
            }
            current = current.getCause();
        }
    }

    public static synchronized Service2 build(String serviceName) {
        byte mask = (byte) (0 | 1 | 2);
        if (mask != 3) {
            StringBuilder sb = new StringBuilder();
            if ((mask & 1) == 0) {
                sb.append(" enableFirelog");
            }
            if ((mask & 2) == 0) {
                sb.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:" + ((Object) sb));
        }
        return obtain(new ServiceKey(serviceName, 1));
    }

    public static synchronized Service2 obtain(ServiceKey key) {
        if (dispatcher == null) {
            dispatcher = new app.registry.ServiceRegistry(1);
        }
        return (Service2) dispatcher.get(key);
    }
}
