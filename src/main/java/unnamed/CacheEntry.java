package unnamed;

public class CacheEntry {

    /**
     * cache item key.
     */
    public String key;

    /**
     * cache item content.
     */
    public String content;

    /**
     * cache item version.
     */
    public int version;

    /**
     * cache item expire time
     */
    public long expireTime;

    public CacheEntry(String key) {
        this.key = key;
    }

    /**
     * @return the data is valid or not.
     */
    public boolean isValid() {
        // Strict comparison: an entry whose expireTime equals the current time is already invalid,
        // and a new entry (expireTime 0) is never valid.
        return expireTime > System.currentTimeMillis();
    }

    public void setExpireTime(long time) {
        this.expireTime = time;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * prepare invalid this cache item
     */
    public void expire() {
        this.expireTime = 0;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
