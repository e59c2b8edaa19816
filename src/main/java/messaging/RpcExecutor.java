/*
 * Adds no thread hop: a continuation chained with this executor runs inside the call that
 * completed the earlier task.
 */
package messaging;

import java.util.concurrent.Executor;

/**
 * Runs RPC continuations at once on the thread that completed the task.
 */
public enum RpcExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
