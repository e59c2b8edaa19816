package location;

/**
 * The location API a legacy-id holder (kind 11) works with.
 */
public class GpsApi {
}
