/*
 * Immutable: code is fixed at construction, and the class does nothing with it.
 */
package connection;

/** Why a service connection ended; code 7777 asks for a delayed reconnect. */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
