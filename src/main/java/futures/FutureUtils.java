/*
 * Static helper only; getDone must be given a finished future, or checkState throws
 * IllegalStateException.
 */
package futures;

import checks.Checks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {

    private FutureUtils() {
    }

    /** The value of a done future; its failure as ExecutionException, a cancel as CancellationException. */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        Checks.checkState(future.isDone(), "Future was expected to be done");
        boolean interrupted = false;
        try {
            // The future is already done, so get does not block; an InterruptedException only
            // triggers another try.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Restores the interrupt flag that the retries cleared, so the caller still sees the
            // interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
