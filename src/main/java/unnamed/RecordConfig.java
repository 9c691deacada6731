package unnamed;

/**
 * The caller's record settings.
 */
public interface RecordConfig {
}
