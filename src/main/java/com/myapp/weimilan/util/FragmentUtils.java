/*
 * Adds a fragment into the given container in a single transaction; commit schedules it rather
 * than running it at once.
 */
package com.myapp.weimilan.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .commit();
    }
}
