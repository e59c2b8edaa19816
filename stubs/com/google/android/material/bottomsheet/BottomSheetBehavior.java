// Stand-in for the material bottom sheet behavior: p0 its state callbacks.
package com.google.android.material.bottomsheet;

import java.util.ArrayList;

public class BottomSheetBehavior {

    public final ArrayList<Object> p0 = new ArrayList<>();
}
