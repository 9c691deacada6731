/*
 * Pairs a source key with a fetcher; each loadData call runs the fetcher again and passes its
 * exceptions up.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * What a loader built for one model: its key and the fetcher that gives the data.
 */
public class LoadData<D> {

  public final Object sourceKey;
  public final Callable<D> fetcher;

  public LoadData(Object sourceKey, Callable<D> fetcher) {
    this.sourceKey = sourceKey;
    this.fetcher = fetcher;
  }

  public D loadData() throws Exception {
    return fetcher.call();
  }
}
