package io.realm;

import java.io.Closeable;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

/**
 * Stand-in for Realm Java 3.x's BaseRealm, the part of Realm that the generated proxies use. The
 * in-memory stand-in keeps model objects for the process and does not go through the proxies, so
 * objectContext, threadId and checkIfValid are there only for them to compile.
 */
public abstract class BaseRealm implements Closeable {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    private final RealmConfiguration configuration;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    void checkIfValid() {
    }

    /**
     * Nothing to release: the stored objects stay in memory for the process. The instance only
     * notes that it is closed.
     */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
