/*
 * One callback; the result arrives untyped, so implementers cast it.
 */
package app.task;

public interface SuccessListener {
    void onResult(Object result);
}
