/*
 * The setters fill uri, flags and extras, then build returns a ContentPayload.
 */
package app.view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setFlags(int flags);

    void setUri(Uri uri);
}
