package unnamed;

/**
 * An entry of the page stack.
 */
public interface PageEntry {
}
