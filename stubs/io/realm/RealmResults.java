package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm Java 3.x's RealmResults, which keeps model objects in memory for the process.
 * It holds the objects that matched when the query ran; the objects themselves are the stored
 * ones.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Deletes every object in these results from the Realm and empties the results.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !objects.isEmpty();
        for (E object : objects) {
            if (((RealmObject) object).isValid()) {
                ((RealmObject) object).deleteFromRealm();
            }
        }
        objects.clear();
        return deleted;
    }
}
