package data;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.brameria.dev.fastconnect.database.ProxyDatabase;

/**
 * Builds the app's one ProxyDatabase; Room finds ProxyDatabase_Impl by name.
 */
public final class DatabaseProvider {
    public static final ProxyDatabase database = Room.databaseBuilder(Utils.getApp(), ProxyDatabase.class, "proxy_db").allowMainThreadQueries().build();

    private DatabaseProvider() {
    }
}
