package app.analytics.tasks;

import java.util.concurrent.CompletableFuture;

/** A result that some other party completes later. */
public class PendingFuture<V> extends CompletableFuture<V> {
}
