package com.brasanix.plaza.android;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;
import com.brasanix.plaza.android.ui.activity.IntentPlazaModel;
import com.brasanix.plaza.android.ui.activity.PlazaActivity;
import com.brasanix.plaza.android.ui.activity.delegate.PlazaConfig;
import com.brasanix.test.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plaza against the stand-in server: apps, search, taps and back through the delegate. */
@RunWith(RobolectricTestRunner.class)
public class PlazaTest {

    private final List<SearchModel> tapped = new ArrayList<SearchModel>();

    private boolean backHandled;

    private PlazaActivity plaza;

    @Before
    public void open() {
        StubServer.start();
        PlazaConfig.getInstance().setPlazaDelegate(new PlazaConfig.PlazaDelegate() {
            @Override
            public void onSearchItemClick(Context context, SearchModel searchModel) {
                tapped.add(searchModel);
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
        IntentPlazaModel model = new IntentPlazaModel();
        model.setSearchTypes(new int[] {1});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlazaActivity.class);
        intent.putExtra("plazaIntentModel", model);
        plaza = Robolectric.buildActivity(PlazaActivity.class, intent).setup().get();
    }

    private <T> T view(String name) {
        return (T) plaza.findViewById(MCResource.getInstance(plaza).getViewId(name));
    }

    @Test
    public void appsAreListedAndATappedSearchResultReachesTheDelegate() throws Exception {
        GridView apps = view("plaza_gird");
        waitFor(() -> apps.getAdapter().getCount() == 3);
        ((EditText) view("mc_forum_search_edit")).setText("harbour");
        ((android.view.View) view("search_btn")).performClick();
        ListView results = view("mc_plaza_search_list");
        waitFor(() -> results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        assertEquals(1, tapped.get(0).getBaikeType());
        assertEquals(1L, tapped.get(0).getTopicId());
        assertEquals("Morning harbour", tapped.get(0).getTitle());
    }

    @Test
    public void backAsksTheDelegateFirst() {
        backHandled = true;
        plaza.onBackPressed();
        assertFalse(plaza.isFinishing());
        backHandled = false;
        plaza.onBackPressed();
        assertTrue(plaza.isFinishing());
    }
}
