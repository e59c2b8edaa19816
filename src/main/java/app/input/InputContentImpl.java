/*
 * Wraps committed input content in the platform's InputContentInfo, which exists from API level
 * 25. It is built once from the content URI, its description and a link URI.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content an input method commits, held as the platform's input content info.
 */
public class InputContentImpl {

    public final InputContentInfo info;

    public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
