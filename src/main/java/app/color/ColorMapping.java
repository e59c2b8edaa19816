package app.color;

/**
 * Maps Matroska colour values to colour spaces.
 */
public final class ColorMapping {

    private ColorMapping() {}

    /** Colour primaries to colour space: 1 BT.709, 2 BT.601, 6 BT.2020; -1 for others. */
    public static int toColorSpace(int primaries) {
        // A pure switch from Matroska colour primaries to a colour space number. For example,
        // primaries 5 gives 2, 9 gives 6, and 2 or 3 fall to the default -1.
        switch (primaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }
}
