/*
 * Shows a fixed screen: once the platform's onCreate setup has run, it inflates layout
 * blm_com_fennefen_driver_bb27_activity_db29 as the content view.
 */
package com.fennefen.driver.bb27;

import android.app.Activity;
import android.os.Bundle;

import com.fennefen.driver.R;

public class Db29Activity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_fennefen_driver_bb27_activity_db29);
    }
}
