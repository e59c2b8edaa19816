package app.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentWrapper {
    ClipData getClipData();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
