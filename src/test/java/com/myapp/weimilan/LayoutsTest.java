/*
 * Inflates each layout that has a file under src/main/res/layout, using the app theme and a
 * throwaway parent. It collects the root cause of every failure and then fails with the whole list
 * at once.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates under the app's theme: its custom views exist and build. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> broken = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // the app's own layouts; R.layout also holds the libraries'
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                FrameLayout parent = new FrameLayout(context);
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Throwable e) {
                // Inflation wraps errors, so the innermost cause is reported; Throwable is caught
                // so that class-loading errors are listed too instead of ending the loop.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                broken.add(field.getName() + ": " + cause);
            }
        }
        // If the path did not resolve, every layout would be skipped and the empty broken list
        // would pass; the count guards against that.
        assertTrue("layouts: " + count, count > 100);
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }
}
