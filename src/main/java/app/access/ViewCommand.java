/*
 * An action run on a view with its arguments, answering whether it was performed.
 */
package app.access;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view, CommandArgs arguments);
}
