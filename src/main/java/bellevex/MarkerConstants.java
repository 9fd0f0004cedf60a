/*
 * Provides one shared default Marker instance, created once.
 */
package bellevex;

import markers.Marker;

public interface MarkerConstants {

    public static final Marker DEFAULT = new Marker();

}
