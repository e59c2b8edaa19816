package app.segment;

/**
 * Where a segment's media lies: a byte range of a URI.
 */
public class RangedLocation {
}
