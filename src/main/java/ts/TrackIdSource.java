package ts;

/**
 * Hands out the track ids of a transport stream.
 */
public interface TrackIdSource {
}
