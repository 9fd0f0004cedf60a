/*
 * Room's open-helper callbacks for a one-table database. createAllTables makes the Proxy table and
 * Room's master table, then writes the identity-hash row that Room compares when it opens the
 * database later. dropAllTables removes only Proxy. The create and open hooks do nothing, and
 * validation always reports success.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates and checks the schema of ProxyDatabase (version 1: the "Proxy" table).
 */
public final class ProxyOpenDelegate extends RoomOpenHelper.Delegate {
    public ProxyOpenDelegate(RoomDatabase db, int version, int kind) {
        super(version);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // packageName is the primary key, so each package appears at most once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Proxy` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row at id 42, even if creation runs again.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8682e81e450967c89fea183ab12dabc1')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `Proxy`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
