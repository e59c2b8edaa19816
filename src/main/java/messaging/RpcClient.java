/*
 * send stores a task source under a fresh id and posts the message with replyTo set; onReply,
 * which runs on the main looper, looks the id up and completes that task. The pending map has its
 * own lock because send may run on any thread while replies arrive on the main thread.
 */
package messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import app.adapter.TypedHolder;
import tasks.CompletableTask;
import tasks.TaskSource;

/**
 * Sends request bundles to a remote messenger; each send's task completes with the bundle of the
 * reply carrying the same request id (arg1). A reply holding "google.messenger" names the
 * messenger that later sends go to.
 */
public class RpcClient {

    private final SparseArray<TaskSource<Bundle>> pending = new SparseArray<>();
    /**
     * Replies are handled on the main looper; onReply returns true, so the Handler treats every
     * message as consumed.
     */
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    // A kind 7 holder: a Messenger in primary or a MessengerCompat in secondary.
    private volatile TypedHolder target;
    /**
     * Guarded by the pending lock; after 2147483647 it wraps to negative ids, which SparseArray
     * accepts.
     */
    private int nextId;

    public RpcClient(IBinder service) throws RemoteException {
        target = new TypedHolder(service);
    }

    public CompletableTask<Bundle> send(Bundle data) {
        TaskSource<Bundle> source = new TaskSource<>();
        int id;
        synchronized (pending) {
            id = nextId++;
            pending.put(id, source);
        }
        Message message = Message.obtain();
        message.arg1 = id;
        message.setData(data);
        message.replyTo = replyTo;
        // Read once, so a reply that swaps target during a send cannot split this send between two
        // holders.
        TypedHolder to = target;
        try {
            if (to.primary != null) {
                ((Messenger) to.primary).send(message);
            } else {
                ((MessengerCompat) to.secondary).send(message);
            }
        } catch (RemoteException e) {
            // A failed send leaves no pending entry, and its task fails with the RemoteException.
            synchronized (pending) {
                pending.remove(id);
            }
            source.fail(e);
        }
        return source.task;
    }

    private boolean onReply(Message reply) {
        Bundle data = reply.getData();
        Messenger next = data.getParcelable("google.messenger");
        if (next != null) {
            // The new messenger is adopted even from a reply whose id has no pending entry.
            target = new TypedHolder(next, null, 7);
        }
        TaskSource<Bundle> source;
        synchronized (pending) {
            // An unknown or repeated id finds nothing, so that reply completes no task.
            source = pending.get(reply.arg1);
            pending.remove(reply.arg1);
        }
        if (source != null) {
            source.setResult(data);
        }
        return true;
    }
}
