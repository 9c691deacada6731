package unnamed;

/**
 * The supertype of the app's intent providers.
 */
public interface BaseIntentProvider {
}
