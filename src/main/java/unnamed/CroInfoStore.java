/*
 * Singleton that writes CRO's params JSON under "cro_params" in the "cro_info" preferences,
 * through the PreferenceProvider registered at app start.
 */
package unnamed;

/**
 * Keeps CRO's params in preferences.
 */
public class CroInfoStore {

    public static final CroInfoStore INSTANCE = new CroInfoStore();
    public static final String PREFERENCES_NAME = "cro_info";
    public static final String KEY_PARAMS = "cro_params";

    public static CroInfoStore getInstance() {
        return INSTANCE;
    }

    /**
     * Written with apply, so the disk write finishes in the background.
     */
    public void save(String croParamJson) {
        ((PreferenceProvider) (ServiceLocator.get(PreferenceProvider.class))).get(PREFERENCES_NAME)
                .putString(KEY_PARAMS, croParamJson);
    }
}
