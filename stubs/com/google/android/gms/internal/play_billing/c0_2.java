// Stand-in for the billing library's empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class c0_2 extends z_2 {

    public static final c0_2 u = new c0_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
