/*
 * Stand-in for Realm Java's io.realm.BaseRealm: what Realm and DynamicRealm share here, namely
 * the store they work on, its write transactions and schema, and the per-thread object context
 * that a schema mediator fills while it creates proxy objects.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.File;
import java.util.List;

public abstract class BaseRealm {

    /** The files directory of the context given to Realm.init; configurations put their store there. */
    static File filesDir;

    static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static final ThreadLocal<RealmObjectContext> objectContext =
            ThreadLocal.withInitial(RealmObjectContext::new);

    final RealmStore store;

    BaseRealm(RealmStore store) {
        this.store = store;
    }

    /** True while this thread has a write transaction open on the store. */
    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /** Opens a write transaction; another thread's transaction on the same store is waited for. */
    public void beginTransaction() {
        store.begin();
    }

    /** Ends the write transaction and keeps its changes. */
    public void commitTransaction() {
        store.commit();
    }

    /** Ends the write transaction and undoes its changes. */
    public void cancelTransaction() {
        store.cancel();
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /** The Realm, row and column info that a proxy being constructed on this thread belongs to. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
