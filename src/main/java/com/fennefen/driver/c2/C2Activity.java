/*
 * Shows a fixed screen: after the platform's onCreate setup, it inflates layout
 * blm_com_fennefen_driver_c2_activity_c2 as the activity's content view.
 */
package com.fennefen.driver.c2;

import android.app.Activity;
import android.os.Bundle;

import com.fennefen.driver.R;

public class C2Activity extends Activity
{
    @Override
   public void onCreate(Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.blm_com_fennefen_driver_c2_activity_c2);
   }
}
