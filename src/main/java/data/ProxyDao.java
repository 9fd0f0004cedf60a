/*
 * Reads and writes the Proxy table of the RoomDatabase it is given, using raw SQL. getAll reads
 * packageName through a query cursor. The writes run execSQL on the open helper's writable
 * database, with values passed as bound arguments.
 */
package data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the "Proxy" table, written by hand in place of Room's generated DAO.
 */
public final class ProxyDao {
    private final RoomDatabase db;

    public ProxyDao(RoomDatabase db) {
        this.db = db;
    }

    public List<Proxy> getAll() {
        List<Proxy> list = new ArrayList<>();
        Cursor cursor = db.query(new SimpleSQLiteQuery("SELECT packageName FROM Proxy"));
        try {
            while (cursor.moveToNext()) {
                // Column 0 is packageName, the only column selected; an empty table gives an empty
                // list.
                list.add(new Proxy(cursor.getString(0)));
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    public void insert(Proxy proxy) {
        // With OR REPLACE, a row that conflicts with a unique constraint on the table replaces the
        // old row instead of failing the insert.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO Proxy (packageName) VALUES (?)", new Object[]{proxy.packageName});
    }

    public void delete(String packageName) {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Proxy WHERE packageName = ?", new Object[]{packageName});
    }

    public void deleteAll() {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Proxy");
    }
}
