/*
 * Starts the activity named by the screen system property under Robolectric and prints its content
 * view tree, one view per line. The name is resolved under the app's package, and a class that is
 * unknown or is not an Activity prints a hint and returns instead of failing. print walks the tree
 * depth first, indenting children by two spaces and showing each view's class, resource id, tag
 * and laid-out size.
 */
package com.fennefen.driver;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: opens the screen named by -Dscreen (e.g. a0.A0Activity) through the
 * manifest's Application under Robolectric and prints its view tree. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {

    @Test
    public void open() {
        // An unset property gives an empty name, which resolves to no class, so the hint is
        // printed.
        String name = System.getProperty("screen", "");
        Class<? extends Activity> screen;
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity, and that
            // is caught together with the not-found case.
            screen = Class.forName("com.fennefen.driver." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            System.out.println("No screen named '" + name + "'. Give one of the manifest's activities,"
                    + " e.g. -Dscreen=a0.A0Activity or -Dscreen=ddshare.DDShareActivity.");
            return;
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        System.out.println(screen.getName() + " (application " + activity.getApplication().getClass().getName() + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry throws NotFoundException, so the raw number is
                // printed instead.
                id = " id/" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " id/" + view.getId();
            }
        }
        System.out.println(indent + view.getClass().getSimpleName() + id
                + (view.getTag() != null ? " tag=" + view.getTag() : "")
                + " " + view.getWidth() + "x" + view.getHeight());
        // Only ViewGroups have children, so leaves end the recursion.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
