// Stand-in for appcompat's action menu view: T its item click listener, O its menu callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.menu.MenuCallback;
import app.widget.ActionItemClickListener;

public class ActionMenuView extends LinearLayout {

    public ActionItemClickListener T;
    public MenuCallback O;

    public ActionMenuView(Context context) {
        super(context);
    }
}
