package app.access;

/**
 * The arguments of an accessibility action; the actions here take none.
 */
public class CommandArgs {
}
