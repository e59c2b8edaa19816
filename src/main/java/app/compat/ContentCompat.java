/*
 * Static wrappers around the platform ContentInfo.Builder, which exists from API level 31.
 * createBuilder makes a builder from a clip and a source, and the setters change that same
 * builder, so callers build it themselves afterwards.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.view.ContentInfo;

/**
 * Builds a platform content info.
 */
public final class ContentCompat {

    private ContentCompat() {
    }

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The builder's return value is dropped; the change lands on the builder passed in.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
