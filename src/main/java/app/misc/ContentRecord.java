/*
 * Keeps committed input content as four immutable plain fields, without a platform type: a content
 * URI, its description, a link URI and a kind.
 */
package app.misc;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content an input method commits, kept as plain fields where the platform has no type for it.
 */
public class ContentRecord {

    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public ContentRecord(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
