/*
 * Holds one shared constant: one day in milliseconds, 86,400,000.
 */
package db.config;

import java.util.concurrent.TimeUnit;

public abstract class DatabaseConstants {
    public static final long DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1);
}
