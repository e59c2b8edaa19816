/*
 * Read-only accessors for clip data, flags, source and the platform ContentInfo.
 */
package app.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentWrapper {
    ClipData getClipData();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
