// Stand-in for the material bottom sheet behavior: p0 its state callbacks, told of each new state.
package com.google.android.material.bottomsheet;

import java.util.ArrayList;

public class BottomSheetBehavior {

    public final ArrayList<BottomSheetCallback> p0 = new ArrayList<>();

    /**
     * The material setState throws for dragging or settling and reports only changes; this stub
     * reports every call at once.
     */
    public void setState(int state) {
        for (BottomSheetCallback callback : p0) {
            callback.onStateChanged(state);
        }
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(int newState);
    }
}
