/*
 * Runs the server picker against the backend: SelectServerActivity loads its list on a background
 * fetch, and loadedList polls until a visible ServerAdapter list has rows, then lays it out so
 * rows can be clicked. A free pick returns a result intent that is passed by hand to the main
 * screen's onActivityResult; a VIP pick starts ProActivity and sets no result. position looks up
 * an adapter row by country code, and find walks the view tree for the list.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ServerAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Servers: the list loads from the backend in freeOrder, a pick returns to the main screen, VIP asks to buy. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest extends BackendTest {
    @Test
    public void thePickedServerBecomesTheMainScreensServer() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        // The server picker is reached from the main screen, so the result below can be sent back
        // into that same main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_server).performClick();
        idle();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SelectServerActivity.class.getName(), open.getComponent().getClassName());
        SelectServerActivity select = Robolectric.buildActivity(SelectServerActivity.class, open).setup().get();
        RecyclerView list = loadedList(select);
        // after the auto entry, in the backend's freeOrder: Germany, United States, Japan
        assertEquals(1, position(list, "DE"));
        assertEquals(2, position(list, "US"));
        assertEquals(3, position(list, "JP"));

        list.findViewHolderForAdapterPosition(position(list, "DE")).itemView.performClick();
        idle();

        // The picked row's country and service id come back as result extras: DE with service_id
        // 2.
        Intent result = Shadows.shadowOf(select).getResultIntent();
        assertEquals("DE", result.getStringExtra("country"));
        assertEquals(2, result.getIntExtra("service_id", -1));
        // -1 is Activity.RESULT_OK; the result is sent by hand because Robolectric does not return
        // it to main on its own.
        main.onActivityResult(3, -1, result);
        assertEquals("Germany", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(2, SPUtils.getInstance().getInt("service_id", -1));
    }

    @Test
    public void aVipServerAsksForThePurchaseWhenUnpaid() throws Exception {
        SelectServerActivity select = Robolectric.buildActivity(SelectServerActivity.class).setup().get();
        RecyclerView list = loadedList(select);

        list.findViewHolderForAdapterPosition(position(list, "JP")).itemView.performClick();
        idle();

        // An unpaid tap on the JP row starts ProActivity, and no result is set, so the main screen
        // keeps its server.
        assertEquals(ProActivity.class.getName(), Shadows.shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, Shadows.shadowOf(select).getResultIntent());
    }

    private static RecyclerView loadedList(SelectServerActivity select) throws Exception {
        // Up to 15 rounds of one simulated second plus 200 ms of real time, so the background
        // fetch can finish; if it does not, the AssertionError below ends the test.
        for (int second = 0; second < 15; second++) {
            idle();
            Thread.sleep(200);
            RecyclerView list = find(select.getWindow().getDecorView());
            if (list != null && list.getAdapter().getItemCount() > 0) {
                // Exact measure specs and a layout make the RecyclerView bind its rows; without
                // them findViewHolderForAdapterPosition returns null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 3000);
                return list;
            }
        }
        throw new AssertionError("the server list did not load");
    }

    private static int position(RecyclerView list, String country) {
        ServerAdapter adapter = (ServerAdapter) list.getAdapter();
        // Linear scan returning the first row with that country code; position 0 is the auto
        // entry.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (country.equals(adapter.getItem(i).getCountry())) {
                return i;
            }
        }
        throw new AssertionError(country + " is not listed");
    }

    private static RecyclerView find(View view) {
        // Depth-first over the window's views; only a shown list backed by ServerAdapter counts,
        // so a hidden list with the same adapter is passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ServerAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // One second of simulated main-looper time, enough for click handlers and short posted
        // delays.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
