// Stand-in for Room's InvalidationTracker over a SQLite database: its modification log, pending flag and observers.
package y0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class i_2 {
    public final Database a;
    /** pendingRefresh. */
    public final AtomicBoolean f = new AtomicBoolean(false);
    /** The statement that clears the invalidated marks. */
    public final Statement h;
    /** The observers. */
    public final List<Map.Entry<Object, y0.h>> j = new ArrayList<>();

    public i_2(SQLiteDatabase db) {
        a = new Database(db);
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        h = new Statement(db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
    }

    public void addObserver(Object observer, y0.h wrapper) {
        synchronized (j) {
            j.add(new AbstractMap.SimpleEntry<>(observer, wrapper));
        }
    }

    /** ensureInitialization: the database is open. */
    public boolean a() {
        return a.db.db.isOpen();
    }

    /** RoomDatabase: its close lock, its open helper and query. */
    public static class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
        final Db db;

        Database(SQLiteDatabase db) {
            this.db = new Db(db);
        }

        public Database h() {
            return this;
        }

        /** getWritableDatabase. */
        public Db m0() {
            return db;
        }

        public Cursor m(SupportSQLiteQuery query, CancellationSignal signal) {
            return db.db.rawQuery(query.getSql(), null);
        }
    }

    /** SupportSQLiteDatabase: inTransaction, beginTransactionNonExclusive, setTransactionSuccessful, endTransaction. */
    public static class Db {
        final SQLiteDatabase db;

        Db(SQLiteDatabase db) {
            this.db = db;
        }

        public boolean i() {
            return db.inTransaction();
        }

        public void c() {
            db.beginTransactionNonExclusive();
        }

        public void r() {
            db.setTransactionSuccessful();
        }

        public void e() {
            db.endTransaction();
        }
    }

    public static class Statement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            this.statement = statement;
        }

        /** executeUpdateDelete. */
        public int c() {
            return statement.executeUpdateDelete();
        }
    }
}
