/*
 * Drives the products screen against the test backend. `sync` builds `ProductsActivity` from an
 * intent, taps the sync control and waits until the progress layout is gone, so each test reads a
 * finished sync. The first test reaches the screen from home and compares every stored product,
 * unit and price with the backend.json resource by position. It then filters the list by search
 * text and tab and checks the totals home shows after resuming. The second test makes single
 * endpoints answer with HTML, or stops the backend, and reads the snackbar and database counts
 * after each failed sync.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.DataModels.Products;
import com.braratia.fieldone.Database.DBase;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest extends BackendTestCase {

    /**
     * Both tests go through here; the error cases also expect the progress layout to end up GONE,
     * otherwise the wait below never succeeds.
     */
    static ProductsActivity sync(Intent intent) {
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        products.findViewById(R.id.lySyncProducts).performClick();
        View progress = products.findViewById(R.id.lySyncProgrss);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return products;
    }

    @Test
    public void syncFromHomeStoresEveryPageThenListsAndSearches() throws Exception {
        // Home is built from the logged-in intent, so the products card yields the very intent the
        // products screen receives in the app.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, logIn("anna", "anna123")).setup();
        home.get().findViewById(R.id.cardProducts).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
        ProductsActivity products = sync(intent);
        assertEquals("20/20", ((TextView) products.findViewById(R.id.txtSyncProgressProduct)).getText().toString());
        assertEquals("100%", ((TextView) products.findViewById(R.id.txtSyncProgressPercent)).getText().toString());

        // everything the backend holds, page by page, with units and prices as sent
        JSONObject data = new JSONObject(new String(BackendServer.class.getResourceAsStream("/backend.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        // Products are compared by index, so the database must return them in the order
        // backend.json lists them; customers are counted too because the same sync fills them.
        DBase db = new DBase(context);
        assertEquals(data.getJSONArray("customers").length(), db.getCustomerCount());
        JSONArray sent = data.getJSONArray("products");
        List<Products> stored = db.getAllProducts();
        assertEquals(sent.length(), stored.size());
        for (int i = 0; i < sent.length(); i++) {
            JSONObject p = sent.getJSONObject(i);
            Products s = stored.get(i);
            assertEquals(p.getInt("product_id"), s.product_id);
            assertEquals(p.getString("foreign_name"), s.product_foreign_name);
            JSONArray units = p.getJSONArray("units");
            assertEquals(units.length(), s.units.size());
            for (int j = 0; j < units.length(); j++) {
                JSONObject u = units.getJSONObject(j);
                ProductUnit su = s.units.get(j);
                assertEquals(u.getInt("barcode"), su.barcode);
                // The unit name is found by `unit_id - 1`, so the resource's units array must be
                // ordered by id from 1; e.g. `unit_id` 3 reads the third entry.
                assertEquals(data.getJSONArray("units").getJSONObject(u.getInt("unit_id") - 1).getString("unit_name"), su.unit_name);
                // All four prices are joined with "/" so one assertion covers them and a failure
                // message shows which one differs.
                assertEquals(u.getDouble("cost_price") + "/" + u.getDouble("wholesale_price") + "/" + u.getDouble("retail_price")
                        + "/" + u.getDouble("special_price"), su.cost + "/" + su.wholesale + "/" + su.retail + "/" + su.special);
            }
        }

        RecyclerView list = products.findViewById(R.id.recyProducts);
        // Twelve rows on the first tab, the same figure home reports as "Products : 12" after
        // resuming.
        assertEquals(12, list.getAdapter().getItemCount());
        EditText search = products.findViewById(R.id.edtProductName);
        // The search text stays set across the tab switch: "RICE" leaves one row on tab 0 and none
        // on tab 1, where the empty layout appears; clearing the search then lists 8 rows on tab
        // 1.
        search.setText("RICE");
        assertEquals(1, list.getAdapter().getItemCount());
        ((TabLayout) products.findViewById(R.id.tabContent)).getTabAt(1).select();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, products.findViewById(R.id.lyEmpty).getVisibility());
        search.setText("");
        assertEquals(8, list.getAdapter().getItemCount());

        // Pausing and resuming home makes it read the totals again after the sync.
        home.pause().resume();
        assertEquals("Products : 12", ((TextView) home.get().findViewById(R.id.txtTotalProducts)).getText().toString());
        assertEquals("Customers : 8", ((TextView) home.get().findViewById(R.id.txtTotalCustomers)).getText().toString());
    }

    @Test
    public void badAnswerStopsTheSyncAndAnUnreachableServerIsReported() {
        Intent intent = logIn("anna", "anna123");
        // Any later page request gets a non-JSON answer; the test then expects 5 products to be
        // left in the database.
        backend.register("product_sync_part", form -> "<html>");
        ProductsActivity products = sync(intent);
        waitFor(() -> snackbarText(products) != null);
        assertEquals("Bad response received", snackbarText(products));
        assertEquals(5, new DBase(context).getProductCount());
        // Clears the shown snackbar, otherwise the next wait for a non-null snackbar text would
        // end at once on the old message.
        letSnackbarGo();

        // a bad answer to the first call keeps what the last sync stored
        backend.register("customer_sync_start", form -> "<html>");
        // Counts must stay at 5 products and 8 customers, what the earlier sync left.
        ProductsActivity badStart = sync(intent);
        waitFor(() -> snackbarText(badStart) != null);
        assertEquals("Bad response received", snackbarText(badStart));
        assertEquals(5, new DBase(context).getProductCount());
        assertEquals(8, new DBase(context).getCustomerCount());
        letSnackbarGo();

        // With the backend down, the connection failure has its own message, distinct from a bad
        // answer.
        backend.stop();
        ProductsActivity offline = sync(intent);
        waitFor(() -> snackbarText(offline) != null);
        assertEquals("Couldn't reach servers", snackbarText(offline));
    }
}
