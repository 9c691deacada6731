/*
 * Gives the driver's city code, ad code and whether location is enabled.
 */
package unnamed;

/**
 * The driver's location state.
 */
public interface LocationInfo {
    String getCityCode();

    boolean isLocationEnabled();

    String getAdCode();
}
