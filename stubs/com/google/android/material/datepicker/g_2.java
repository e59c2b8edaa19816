// Stand-in for the material library's small runnable; kind 2 reports a failed font request.
package com.google.android.material.datepicker;

import compat.FontCallback;

public class g_2 implements Runnable {

    private final int value;
    private final int kind;
    private final Object target;

    public g_2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((FontCallback) target).onTypefaceRequestFailed(value);
                break;
            default:
                break;
        }
    }
}
