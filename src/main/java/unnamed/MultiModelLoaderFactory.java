/*
 * Registry of loader factories keyed by model class and data class; append can be chained, and
 * build looks a pair up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered loader factories, by model and data class.
 */
public class MultiModelLoaderFactory {

  /**
   * Each entry holds the model class, the data class and the factory, kept in the order they were
   * added.
   */
  public final List<Object[]> entries = new ArrayList<>();

  public <M, D> MultiModelLoaderFactory append(Class<M> modelClass, Class<D> dataClass,
                                               ModelLoaderFactory<M, D> factory) {
    entries.add(new Object[] {modelClass, dataClass, factory});
    return this;
  }

  /**
   * The loader registered for the pair; a pair with none is refused.
   */
  @SuppressWarnings("unchecked")
  public <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
    for (Object[] entry : entries) {
      // Matches by exact class identity, with no subclass matching; the first entry added wins.
      if (entry[0] == modelClass && entry[1] == dataClass) {
        // The factory is asked again on every build and is given this registry, so it can look up
        // the loaders it delegates to.
        return ((ModelLoaderFactory<M, D>) entry[2]).build(this);
      }
    }
    throw new IllegalArgumentException("No loader registered for " + modelClass.getName()
        + " to " + dataClass.getName());
  }
}
