package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm Java 3.x's RealmQuery over the objects the in-memory Realm keeps for the
 * process. Conditions are read from the model's fields by reflection. They are joined by AND; or()
 * starts a new group, so a.or().b.c matches a, or b and c.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject object : realm.table(clazz)) {
                if (matches(object)) {
                    matches.add(clazz.cast(object));
                }
            }
        }
        return new RealmResults<>(matches);
    }

    /**
     * Ascending; null values come first.
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        final Field field = field(fieldName);
        RealmResults<E> results = findAll();
        Collections.sort(results.objects, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.get(field, a);
                Comparable y = (Comparable) Realm.get(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(String fieldName, Object value) {
        groups.get(groups.size() - 1).add(new Condition(field(fieldName), value));
        return this;
    }

    private Field field(String fieldName) {
        for (Field field : Realm.persistedFields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                all &= condition.matches(object);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static final class Condition {
        private final Field field;
        private final Object value;

        Condition(Field field, Object value) {
            this.field = field;
            this.value = value;
        }

        boolean matches(Object object) {
            Object actual = Realm.get(field, object);
            if (actual instanceof Number && value instanceof Number) {
                return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
            }
            return Objects.equals(actual, value);
        }
    }
}
