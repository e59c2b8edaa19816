/*
 * Something applied to a client object together with a source object, both untyped.
 */
package app.api;

public interface RemoteInvocation {
    void accept(Object client, Object source);
}
