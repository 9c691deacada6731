/*
 * Creates a ModelLoader, given the multi factory for building any loaders it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Builds a model loader, taking the loaders it delegates to from the multi factory.
 */
public interface ModelLoaderFactory<M, D> {
  @NonNull
  ModelLoader<M, D> build(MultiModelLoaderFactory multiFactory);
}
