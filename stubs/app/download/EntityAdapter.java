// Stand-in for WorkManager's WorkTagDao insert adapter (kind 6): a tag row is {tag, work spec id}.
package app.download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityAdapter extends EntityInsertionAdapter<String[]> {
    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, String[] row) {
        statement.bindString(1, row[0]);
        statement.bindString(2, row[1]);
    }
}
