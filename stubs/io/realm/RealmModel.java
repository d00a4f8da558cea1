package io.realm;

/**
 * Stand-in for Realm Java 3.x's RealmModel, the marker of model classes, for the in-memory Realm
 * that keeps model objects for the process.
 */
public interface RealmModel {
}
