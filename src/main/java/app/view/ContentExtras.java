/*
 * Static only, with a private constructor; the bundle goes unchanged to ContentInfo.Builder, a
 * platform class from API 31.
 */
package app.view;

import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Sets the extras of a content info being built.
 */
public final class ContentExtras {

    private ContentExtras() {
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
