/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration: names the store (files directory of the
 * context given to Realm.init, plus the file name), its schema version, its migration and its
 * modules. A module's schema mediator is found as Realm finds it: the class
 * io.realm.<ModuleSimpleName>Mediator.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmConfiguration {

    private static final String DEFAULT_NAME = "default.realm";

    private final File directory;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final List<Object> modules;
    private List<RealmProxyMediator> mediators;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.modules = builder.modules;
    }

    String getPath() {
        // The file name is always default.realm in this stub, while Realm's Builder can set
        // another with name().
        return new File(directory, DEFAULT_NAME).getAbsolutePath();
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    /** The schema mediators of the modules. */
    synchronized List<RealmProxyMediator> getMediators() {
        if (mediators == null) {
            List<RealmProxyMediator> found = new ArrayList<>();
            for (Object module : modules) {
                String name = "io.realm." + module.getClass().getSimpleName() + "Mediator";
                try {
                    Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    found.add((RealmProxyMediator) constructor.newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RealmException("Could not find " + name);
                }
            }
            mediators = found;
        }
        return mediators;
    }

    public static class Builder {
        private final File directory;
        private long schemaVersion;
        private RealmMigration migration;
        /**
         * This list starts empty in this stub, so a configuration built without modules() finds no
         * mediators, while Realm's Builder starts with the default module.
         */
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
            if (BaseRealm.filesDir == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = BaseRealm.filesDir;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            modules.addAll(Arrays.asList(additionalModules));
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
