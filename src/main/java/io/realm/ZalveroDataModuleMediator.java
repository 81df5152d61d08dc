/*
 * Dispatches Realm's per-class work across twelve model classes: schema info, simple names,
 * copying into a realm, creating instances and building column info. Each dispatching method walks
 * the same equals chain in the same class order and calls a static member of the type paired with
 * the matched class. Any class outside the list ends in the exception from
 * getMissingProxyClassException. Adding a model therefore means extending the set, the schema map
 * and every chain together, keeping the same pairing in each. newInstance fills a shared object
 * context before constructing an instance and clears it in a finally block whatever the outcome.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import app.model2.Entity;
import app.model2.Group;
import app.model2.Playlist;
import app.model2.Profile;
import app.model2.Region;
import app.model2.RegionHolder;
import app.model2.SceneHolder;
import app.model2.Setting;
import app.model2.Setting2;
import app.model2.Site;
import app.model2.Track;
import model.realm.IntValueModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marked as a Realm module; the classes it answers for are exactly those in MODEL_CLASSES.
 */
@RealmModule
class ZalveroDataModuleMediator extends RealmProxyMediator {

    /**
     * Built once in the static block below and never changed afterwards.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(12);
        modelClasses.add(Track.class);
        modelClasses.add(Playlist.class);
        modelClasses.add(Entity.class);
        modelClasses.add(Setting.class);
        modelClasses.add(Setting2.class);
        modelClasses.add(IntValueModel.class);
        modelClasses.add(Region.class);
        modelClasses.add(Group.class);
        modelClasses.add(Site.class);
        modelClasses.add(Profile.class);
        modelClasses.add(RegionHolder.class);
        modelClasses.add(SceneHolder.class);
        // Unmodifiable, so the one shared set returned by getModelClasses() cannot be altered by callers.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, pairing each of the twelve classes with the schema
        // info from the static call on its matching type.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(12);
        map.put(Track.class, m0_2.M0());
        map.put(Playlist.class, o0_2.K0());
        map.put(Entity.class, q0_2.K1());
        map.put(Setting.class, s0_2.L0());
        map.put(Setting2.class, u0_2.S0());
        map.put(IntValueModel.class, i1_2.B0());
        map.put(Region.class, w0_2.J0());
        map.put(Group.class, y0_2.R0());
        map.put(Site.class, a1_2.O0());
        map.put(Profile.class, c1_2.G0());
        map.put(RegionHolder.class, e1_2.I0());
        map.put(SceneHolder.class, g1_2.Y0());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Callers all receive the same set instance, not a copy.
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs before the chain so an invalid argument is rejected before any branch is tried.
        checkClass(clazz);

        // The returned names differ from the Java class names: Track is reported as AccessModel
        // and IntValueModel as IntObject, so renaming a Java class leaves these strings unchanged.
        if (clazz.equals(Track.class)) {
            return "AccessModel";
        } else if (clazz.equals(Playlist.class)) {
            return "DCActionModel";
        } else if (clazz.equals(Entity.class)) {
            return "DCEntityModel";
        } else if (clazz.equals(Setting.class)) {
            return "DCFilterModel";
        } else if (clazz.equals(Setting2.class)) {
            return "DCParamModel";
        } else if (clazz.equals(IntValueModel.class)) {
            return "IntObject";
        } else if (clazz.equals(Region.class)) {
            return "DCRegionModel";
        } else if (clazz.equals(Group.class)) {
            return "DCRelationshipModel";
        } else if (clazz.equals(Site.class)) {
            return "DCScreenComponentModel";
        } else if (clazz.equals(Profile.class)) {
            return "DCSortModel";
        } else if (clazz.equals(RegionHolder.class)) {
            return "DCTemplateModel";
        } else if (clazz.equals(SceneHolder.class)) {
            return "DCViewComponentModel";
        } else {
            // getMissingProxyClassException only builds the exception; it is thrown here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // obj is either a generated proxy, whose superclass is the model class, or an instance of the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>)((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a proxy of Track, clazz is Track because of the superclass lookup above, so managed
        // and unmanaged objects take the same branch.
        if (clazz.equals(Track.class)) {
            // The column info comes from realm's schema for Track and is cast to the nested a_2
            // type of the paired type; the casts on obj and column info must match the class in
            // the branch, or the call fails with ClassCastException.
            return clazz.cast(m0_2.J0(realm, (m0_2.a_2) realm.getSchema().getColumnInfo(Track.class), (Track) obj, update, cache, flags));
        } else if (clazz.equals(Playlist.class)) {
            return clazz.cast(o0_2.H0(realm, (o0_2.a_2) realm.getSchema().getColumnInfo(Playlist.class), (Playlist) obj, update, cache, flags));
        } else if (clazz.equals(Entity.class)) {
            return clazz.cast(q0_2.H1(realm, (q0_2.a_2) realm.getSchema().getColumnInfo(Entity.class), (Entity) obj, update, cache, flags));
        } else if (clazz.equals(Setting.class)) {
            return clazz.cast(s0_2.I0(realm, (s0_2.a_2) realm.getSchema().getColumnInfo(Setting.class), (Setting) obj, update, cache, flags));
        } else if (clazz.equals(Setting2.class)) {
            return clazz.cast(u0_2.P0(realm, (u0_2.a_2) realm.getSchema().getColumnInfo(Setting2.class), (Setting2) obj, update, cache, flags));
        } else if (clazz.equals(IntValueModel.class)) {
            return clazz.cast(i1_2.y0(realm, (i1_2.a_2) realm.getSchema().getColumnInfo(IntValueModel.class), (IntValueModel) obj, update, cache, flags));
        } else if (clazz.equals(Region.class)) {
            return clazz.cast(w0_2.G0(realm, (w0_2.a_2) realm.getSchema().getColumnInfo(Region.class), (Region) obj, update, cache, flags));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(y0_2.O0(realm, (y0_2.a_2) realm.getSchema().getColumnInfo(Group.class), (Group) obj, update, cache, flags));
        } else if (clazz.equals(Site.class)) {
            return clazz.cast(a1_2.L0(realm, (a1_2.a_2) realm.getSchema().getColumnInfo(Site.class), (Site) obj, update, cache, flags));
        } else if (clazz.equals(Profile.class)) {
            return clazz.cast(c1_2.D0(realm, (c1_2.a_2) realm.getSchema().getColumnInfo(Profile.class), (Profile) obj, update, cache, flags));
        } else if (clazz.equals(RegionHolder.class)) {
            return clazz.cast(e1_2.F0(realm, (e1_2.a_2) realm.getSchema().getColumnInfo(RegionHolder.class), (RegionHolder) obj, update, cache, flags));
        } else if (clazz.equals(SceneHolder.class)) {
            return clazz.cast(g1_2.V0(realm, (g1_2.a_2) realm.getSchema().getColumnInfo(SceneHolder.class), (SceneHolder) obj, update, cache, flags));
        } else {
            // Reached for any RealmModel outside the list; for a proxy, the superclass is the
            // class reported.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns true unconditionally; no state of the mediator affects it.
        return true;
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is obtained before the try, so clear in the finally block always has a
        // non-null object to act on.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here, so a value that is not a BaseRealm
            // fails before any instance is built. The realm, row, column info and flags are stored
            // before construction so they are in place while the constructor runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is set, so a rejected class still passes through the
            // finally block and the context is cleared.
            checkClass(clazz);

            if (clazz.equals(Track.class)) {
                // Built with no arguments; clazz.cast confirms the new instance is assignable to
                // the requested class and returns it typed as E.
                return clazz.cast(new m0_2());
            } else if (clazz.equals(Playlist.class)) {
                return clazz.cast(new o0_2());
            } else if (clazz.equals(Entity.class)) {
                return clazz.cast(new q0_2());
            } else if (clazz.equals(Setting.class)) {
                return clazz.cast(new s0_2());
            } else if (clazz.equals(Setting2.class)) {
                return clazz.cast(new u0_2());
            } else if (clazz.equals(IntValueModel.class)) {
                return clazz.cast(new i1_2());
            } else if (clazz.equals(Region.class)) {
                return clazz.cast(new w0_2());
            } else if (clazz.equals(Group.class)) {
                return clazz.cast(new y0_2());
            } else if (clazz.equals(Site.class)) {
                return clazz.cast(new a1_2());
            } else if (clazz.equals(Profile.class)) {
                return clazz.cast(new c1_2());
            } else if (clazz.equals(RegionHolder.class)) {
                return clazz.cast(new e1_2());
            } else if (clazz.equals(SceneHolder.class)) {
                return clazz.cast(new g1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on success and on every exception, so no realm or row from this call stays in
            // the context for the next one.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Each branch passes schemaInfo to the static factory of the paired type and returns the
        // column info it builds.
        if (clazz.equals(Track.class)) {
            return m0_2.K0(schemaInfo);
        } else if (clazz.equals(Playlist.class)) {
            return o0_2.I0(schemaInfo);
        } else if (clazz.equals(Entity.class)) {
            return q0_2.I1(schemaInfo);
        } else if (clazz.equals(Setting.class)) {
            return s0_2.J0(schemaInfo);
        } else if (clazz.equals(Setting2.class)) {
            return u0_2.Q0(schemaInfo);
        } else if (clazz.equals(IntValueModel.class)) {
            return i1_2.z0(schemaInfo);
        } else if (clazz.equals(Region.class)) {
            return w0_2.H0(schemaInfo);
        } else if (clazz.equals(Group.class)) {
            return y0_2.P0(schemaInfo);
        } else if (clazz.equals(Site.class)) {
            return a1_2.M0(schemaInfo);
        } else if (clazz.equals(Profile.class)) {
            return c1_2.E0(schemaInfo);
        } else if (clazz.equals(RegionHolder.class)) {
            return e1_2.G0(schemaInfo);
        } else if (clazz.equals(SceneHolder.class)) {
            return g1_2.W0(schemaInfo);
        } else {
            // Unknown classes end here, as in every other dispatch method in this mediator.
            throw getMissingProxyClassException(clazz);
        }
    }
}
