/*
 * Keeps an app package name and a connector that may be null as public fields, and shares one
 * static logger. Subclasses override reviewFlow to supply an intent, as the review test does.
 */
package review;

import android.app.PendingIntent;

import playcore.PlayLogger;
import playcore.ServiceConnector;

/**
 * Stand-in for the store's in-app review service for one app, reached through the connector (null
 * when the store app is missing). The host answers each request; this plain host has no store.
 */
public class ReviewService {

    /**
     * One logger is shared by all instances; each message is prefixed "ReviewService".
     */
    public static final PlayLogger LOG = new PlayLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector connector;

    public ReviewService(String packageName, ServiceConnector connector) {
        this.packageName = packageName;
        this.connector = connector;
    }

    /** The intent that shows the store's review flow; with no store there is none. */
    public PendingIntent reviewFlow() {
        return null;
    }
}
