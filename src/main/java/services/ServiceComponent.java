package services;

/**
 * The services component that serves a location API.
 */
public class ServiceComponent {
}
