/*
 * Checks that PlazaActivity hands a back press to the delegate held by the PlazaConfig singleton
 * before it finishes itself. Set-up installs a delegate whose onPlazaBackPressed answers the
 * backHandled field, so each press's outcome is chosen by setting that field first.
 */
package com.brasanix.plaza.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;
import com.brasanix.plaza.android.ui.activity.IntentPlazaModel;
import com.brasanix.plaza.android.ui.activity.PlazaActivity;
import com.brasanix.plaza.android.ui.activity.delegate.PlazaConfig;
import com.brasanix.test.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plaza's back, asked of the delegate first. */
@RunWith(RobolectricTestRunner.class)
public class PlazaTest {

    /**
     * The delegate reads this field at each back press, so it can change between presses within
     * one test.
     */
    private boolean backHandled;

    private PlazaActivity plaza;

    @Before
    public void open() {
        StubServer.start();
        // The other callbacks do nothing and getUserId answers 0; only the back answer matters to
        // these tests.
        PlazaConfig.getInstance().setPlazaDelegate(new PlazaConfig.PlazaDelegate() {
            @Override
            public void onSearchItemClick(Context context, SearchModel searchModel) {
            }

            @Override
            public boolean onPlazaBackPressed(Context context) {
                return backHandled;
            }

            @Override
            public void onAppItemClick(Context context, PlazaAppModel appModel) {
            }

            @Override
            public long getUserId(Context context) {
                return 0;
            }
        });
        // The activity gets one search type through the "plazaIntentModel" extra.
        IntentPlazaModel model = new IntentPlazaModel();
        model.setSearchTypes(new int[] {1});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlazaActivity.class);
        intent.putExtra("plazaIntentModel", model);
        plaza = Robolectric.buildActivity(PlazaActivity.class, intent).setup().get();
    }

    @Test
    public void backAsksTheDelegateFirst() {
        backHandled = true;
        plaza.onBackPressed();
        // A delegate answering true takes the press, so the activity keeps running. Answering
        // false lets the default back run, which finishes it.
        assertFalse(plaza.isFinishing());
        backHandled = false;
        plaza.onBackPressed();
        assertTrue(plaza.isFinishing());
    }
}
