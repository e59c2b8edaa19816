/*
 * Immutable shell around one ContentWrapper; every read goes through that wrapper.
 */
package app.view;

/**
 * Content handed to a view (clip, source, flags), read through wrapper.
 */
public class ContentPayload {

    public final ContentWrapper wrapper;

    public ContentPayload(ContentWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
