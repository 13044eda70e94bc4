// Stand-in for WorkManager's WorkTagDao delete statement (kind 15): the tags of one work spec.
package app.download;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }
}
