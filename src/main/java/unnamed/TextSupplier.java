package unnamed;

import androidx.annotation.Nullable;

/**
 * 提供文本数据的接口
 */
public interface TextSupplier {
    /**
     * 获取数据文本
     *
     * @return if successful return the content or return null
     */
    @Nullable
    String getText();
}
