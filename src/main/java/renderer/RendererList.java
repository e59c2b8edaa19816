package renderer;

/**
 * The capabilities of a player's renderers.
 */
public class RendererList {
}
