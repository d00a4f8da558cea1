package io.realm;

/**
 * Stand-in for Realm Java 3.x's RealmAsyncTask, the handle of an asynchronous transaction of the
 * in-memory Realm that keeps model objects for the process.
 */
public interface RealmAsyncTask {

    void cancel();
}
