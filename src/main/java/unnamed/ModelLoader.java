/*
 * Builds load data for a model of type M at a given size, and says which models it handles.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a model into load data of type D.
 */
public interface ModelLoader<M, D> {
  LoadData<D> buildLoadData(@NonNull M model, int width, int height, @NonNull LoadOptions options);

  boolean handles(@NonNull M model);
}
