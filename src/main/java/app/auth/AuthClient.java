package app.auth;

import playcore.PlayLogger;

/**
 * Client of the auth service; its logger reports failed service calls.
 */
public class AuthClient {

    public static final PlayLogger logger = new PlayLogger("Auth");
}
