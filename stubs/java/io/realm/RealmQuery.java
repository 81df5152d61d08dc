/*
 * Stand-in for Realm Java's io.realm.RealmQuery: a query over a table of the in-memory store, a
 * RealmList or a dynamic class. Conditions read the objects' fields by reflection; a field name may
 * be a dotted path through linked objects and RealmLists, and a path through a list matches when
 * any element matches, as in Realm. Conditions are joined by AND; or() starts an alternative, so
 * "a b or() c" means (a AND b) OR c; not() negates the next condition or group.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    /** One level of beginGroup(): alternatives joined by OR, each a list joined by AND. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();
        boolean negateNext;

        Group() {
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean matches = true;
                for (Condition condition : all) {
                    if (!condition.test(object)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) return true;
            }
            return false;
        }
    }

    private final Object lock;
    private final List<? extends E> source;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(Object lock, List<? extends E> source) {
        this.lock = lock;
        this.source = source;
        groups.push(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        Group group = groups.peek();
        if (group.negateNext) {
            group.negateNext = false;
            Condition positive = condition;
            condition = object -> !positive.test(object);
        }
        group.alternatives.get(group.alternatives.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> add(String fieldName, ValueTest test) {
        String[] path = fieldName.split("\\.");
        return add(object -> {
            List<Object> values = new ArrayList<>();
            collect(object, path, 0, values);
            for (Object value : values) {
                if (test.test(value)) return true;
            }
            return false;
        });
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    /** The values at the end of path; a null link ends the path with a null value. */
    private static void collect(Object object, String[] path, int index, List<Object> out) {
        Object value = object instanceof DynamicRealmObject
                ? ((DynamicRealmObject) object).get(path[index])
                : RealmStore.get(RealmStore.field(object.getClass(), path[index]), object);
        boolean last = index == path.length - 1;
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (last) out.add(item);
                else if (item != null) collect(item, path, index + 1, out);
            }
        } else if (last || value == null) {
            out.add(value);
        } else {
            collect(value, path, index + 1, out);
        }
    }

    /** Equality as Realm compares values: numbers by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) return ((Number) a).longValue() == ((Number) b).longValue();
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, v -> oneOf(v, values));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, v -> oneOf(v, values));
    }

    private static boolean oneOf(Object value, Object[] values) {
        for (Object candidate : values) {
            if (same(value, candidate)) return true;
        }
        return false;
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && ((Date) v).compareTo(value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && ((Date) v).compareTo(value) <= 0);
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        return add(group);
    }

    private List<E> matches(boolean firstOnly) {
        Group all = groups.peekLast();
        List<E> result = new ArrayList<>();
        synchronized (lock) {
            for (E object : source) {
                if (all.test(object)) {
                    result.add(object);
                    if (firstOnly) break;
                }
            }
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches(false));
    }

    public E findFirst() {
        List<E> result = matches(true);
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return matches(false).size();
    }

    /** The largest value of the field among the matches: a Long for integers, else a Double; null if none. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : matches(false)) {
            List<Object> values = new ArrayList<>();
            collect(object, new String[]{fieldName}, 0, values);
            for (Object value : values) {
                if (value == null) continue;
                Number number = (Number) value;
                if (isIntegral(number)) {
                    if (max == null || number.longValue() > max.longValue()) max = number.longValue();
                } else if (max == null || number.doubleValue() > max.doubleValue()) {
                    max = number.doubleValue();
                }
            }
        }
        return max;
    }
}
