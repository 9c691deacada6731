/*
 * Builds a non-null instance of the requested class, or throws.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ServiceFactory {

    @NonNull
    <T> T create(@NonNull Class<T> tClass) throws Exception;
}
