package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for Realm Java 3.x's RealmObjectProxy, implemented by the generated proxies. The
 * in-memory Realm keeps model objects for the process and does not create proxies; this is here
 * for them to compile.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
