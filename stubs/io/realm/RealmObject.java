package io.realm;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java 3.x's RealmObject, the base of the model classes, which keeps model
 * objects in memory for the process. A managed object is one held in a Realm's store.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * The store of the Realm holding this object, or null while it is not managed.
     */
    transient Map<Class<?>, List<RealmObject>> store;
    transient boolean removed;

    /**
     * False once the object has been deleted from the Realm; an unmanaged object is valid.
     */
    public boolean isValid() {
        return !removed;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        synchronized (store) {
            List<RealmObject> from = store.get(getClass());
            for (int i = 0; i < from.size(); i++) {
                if (from.get(i) == this) {
                    from.remove(i);
                    break;
                }
            }
        }
        store = null;
        removed = true;
    }
}
