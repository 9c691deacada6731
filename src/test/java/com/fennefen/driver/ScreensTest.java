/*
 * Starts the app under Robolectric with its own Application. The first test checks that every
 * manifest activity except DDShareActivity opens and tags the first child of its content view with
 * its layout name. The second test checks that each DDShareActivity gets its own helper, bound to
 * that activity, and that the helper lets go only when its own activity finishes.
 */
package com.fennefen.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.fennefen.driver.ddshare.DDShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyLayoutScreenOpensFromTheManifestWithItsOwnLayout() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DriverApplication);
        // Reads the activity list from the merged manifest, so the test covers every screen
        // declared there without naming them.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.fennefen.driver", PackageManager.GET_ACTIVITIES).activities;
        int screens = 0;
        for (ActivityInfo info : activities) {
            // DDShareActivity is left to the second test, which checks its helper instead of a
            // layout tag.
            if (info.name.endsWith("DDShareActivity")) {
                continue;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class))
                    .setup().get();
            // com.fennefen.driver.a0.B1Activity shows blm_com_fennefen_driver_a0_activity_b1.
            String[] parts = info.name.split("\\.");
            // parts[3] is the sub-package and parts[4] the class name, so each name needs at least
            // that depth. The class name loses "Activity" and is lowercased.
            String layout = "blm_com_fennefen_driver_" + parts[3] + "_activity_"
                    + parts[4].replace("Activity", "").toLowerCase();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The tag on the first child identifies which layout was inflated into the content
            // view.
            assertEquals(layout, content.getChildAt(0).getTag());
            screens++;
        }
        // Counting the checked screens makes a manifest that gains or loses an activity fail here.
        assertEquals(27, screens);
    }

    @Test
    public void shareScreenOpensAndFinishesThroughItsHelper() {
        DDShareActivity activity = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        assertSame(activity, activity.helper.activity);
        assertTrue(activity.helper.attached);
        // Returning false means the activity shows no options panel.
        assertFalse(activity.onCreatePanelMenu(0, null));

        DDShareActivity second = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        // Each activity gets its own helper, so finishing the first must leave the second
        // attached.
        assertNotSame(activity.helper, second.helper);

        activity.finish();
        assertFalse(activity.helper.attached);
        assertTrue(activity.isFinishing());
        assertTrue(second.helper.attached);
    }
}
