// Stand-in for appcompat's action menu presenter.
package androidx.appcompat.widget;

import app.menu.BasePresenter;

public class a_2 extends BasePresenter {
}
