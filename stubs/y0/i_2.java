// Stand-in for Room's InvalidationTracker over a SQLite database: its modification log, pending flag and observers.
package y0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class i_2 {
    public final Database a;
    /** pendingRefresh. */
    public final AtomicBoolean f = new AtomicBoolean(false);
    /** Clears the invalidated marks. */
    public final Statement h;
    /** The observers. */
    public final List<Map.Entry<Object, y0.h>> j = new ArrayList<>();

    public i_2(SQLiteDatabase db) {
        a = new Database(db);
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        h = new Statement(db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
    }

    /** ensureInitialization: the database is open. */
    public boolean a() {
        return a.db.isOpen();
    }

    /** RoomDatabase (close lock h, query m), its open helper h() and its database m0() (i, c, r, e: transactions). */
    public static class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
        final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        public Database h() {
            return this;
        }

        public Database m0() {
            return this;
        }

        public Cursor m(SupportSQLiteQuery query, CancellationSignal signal) {
            return db.rawQuery(query.getSql(), null);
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
