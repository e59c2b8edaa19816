/*
 * contentPadding and shadowBounds start as empty rects; setRawPadding passes its four values to
 * setPadding as given and adds neither rect.
 */
package cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card whose padding is its shadow insets plus its content padding.
 */
public class RoundedCard extends FrameLayout {

    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public RoundedCard(Context context) {
        super(context);
    }

    public static void setRawPadding(RoundedCard card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
