/*
 * Keeps only its toolbar; the listener interface it implements declares no methods.
 */
package app.widget;

import androidx.appcompat.widget.Toolbar;

/**
 * Hands an action menu view's item clicks on to toolbar.
 */
public class ToolbarMenuClickAdapter implements ActionItemClickListener {

    public final Toolbar toolbar;

    public ToolbarMenuClickAdapter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
