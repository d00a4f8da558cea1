package io.realm;

import java.io.File;

/**
 * Stand-in for Realm Java 3.x's RealmConfiguration, which keeps model objects in memory for the
 * process. The name only tells stores apart; no file is created.
 */
public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        /**
         * Models have no schema version in the stand-in, so there is never a migration to need.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getAbsolutePath());
        }
    }
}
