package data;

import androidx.room.Room;

import appcontext.AppContext;
import com.brameria.dev.fastconnect.database.ProxyDatabase;

/**
 * Builds the app's one ProxyDatabase; Room finds ProxyDatabase_Impl by name.
 */
public final class DatabaseProvider {
    /**
     * Built on first use of this class. allowMainThreadQueries lets ProxyDao run on the main
     * thread without Room throwing.
     */
    public static final ProxyDatabase database = Room.databaseBuilder(AppContext.instance, ProxyDatabase.class, "proxy_db").allowMainThreadQueries().build();

    private DatabaseProvider() {
    }
}
