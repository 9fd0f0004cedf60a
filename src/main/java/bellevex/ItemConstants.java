/*
 * Exposes one shared ua_2 instance under the name EMPTY.
 */
package bellevex;

import com.google.common.collect.ua_2;

public interface ItemConstants {
    ua_2 EMPTY = new ua_2();
}
