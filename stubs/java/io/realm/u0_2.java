/*
 * Stand-in for the proxy class that Realm's annotation processor generates for app.model2.Setting2
 * (class "DCParamModel" in the Realm), under the name that io.realm.ZalveroDataModuleMediator uses:
 * S0() is its expected schema, Q0() its column info, P0() its copyOrUpdate. The
 * in-memory store keeps model objects themselves, so an instance of this class stands for no object.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

public class u0_2 {

    private static final String CLASS_NAME = "DCParamModel";

    public static final class a_2 extends ColumnInfo {
        a_2(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo(CLASS_NAME));
        }
    }

    public static OsObjectSchemaInfo S0() {
        return new OsObjectSchemaInfo(CLASS_NAME);
    }

    public static a_2 Q0(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static <E extends RealmModel> E P0(Realm realm, a_2 columnInfo, E object, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(object, update);
    }
}
