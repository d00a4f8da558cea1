package io.realm.internal.android;

import java.util.Date;

/**
 * Stand-in for Realm Java 3.x's JsonUtils. The in-memory Realm keeps model objects for the process
 * and does not read JSON; this is here for the generated proxies to compile.
 */
public class JsonUtils {

    public static Date stringToDate(String date) {
        return null;
    }
}
