// Stand-in for the billing library's immutable list type.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class z_2 extends AbstractList<Object> {
}
