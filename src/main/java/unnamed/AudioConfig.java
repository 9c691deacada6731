package unnamed;

/**
 * The caller's audio settings.
 */
public interface AudioConfig {
}
