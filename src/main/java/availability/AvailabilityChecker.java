/*
 * INSTANCE is built once, when the class loads; the class holds no instance state.
 */
package availability;

/**
 * Checks whether the services an app needs are available.
 */
public class AvailabilityChecker {

    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();
}
