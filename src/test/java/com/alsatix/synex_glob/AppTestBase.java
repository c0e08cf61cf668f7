package com.alsatix.synex_glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import synex.backend.Backend;

/** Starts the backend stand-in on a free port of this machine and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String EMAIL = "demo@synex.example";
    public static final String PASSWORD = "demo1234";

    protected static Backend backend;

    static {
        // The host is Android: Retrofit then answers on the main looper, as it does on a device
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        // Port 0 takes any free port; port() reports the one bound.
        backend = Backend.start(0);
        // The app takes its base URL from this property.
        System.setProperty("synex.api.url", "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared so the next class starts with its own backend.
        System.clearProperty("synex.api.url");
    }

    /** Runs the main looper until the condition holds: the backend answers on OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        // 30 seconds in all before the test fails.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs the main-looper tasks where responses are delivered. Without this, the
            // condition never changes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                // Gives OkHttp's threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another of the given type, and starts it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        // peek leaves the intent in place. The get below consumes it, so one start is never seen
        // twice.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's row at the position, once the list holds it and has been given a size to lay it out. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Until measured and laid out the list has no rows, and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Binds the holder of the Pending plan at 0 to the Paid plan at 1 and the other way round, as
     * scrolling does: each row then shows its own plan's status and buttons, and only Pending blinks.
     */
    public static void rowsAreReused(RecyclerView list) {
        View pending = row(list, 0);
        View paid = row(list, 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Swaps the two plans between the holders, as recycling does.
        adapter.bindViewHolder(list.getChildViewHolder(pending), 1);
        adapter.bindViewHolder(list.getChildViewHolder(paid), 0);
        // 700 ms lets any blink posted for the old plan run, so a leftover background would show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("Paid", ((TextView) pending.findViewById(R.id.txt_pending)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.delet_btn).getVisibility());
        assertNull(pending.findViewById(R.id.txt_pending).getBackground());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_subscribe).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.delet_btn).getVisibility());
    }

    /** Starts a screen of the signed-in app directly. */
    public static <T extends Activity> T screen(Class<T> type) {
        // No sign-in happens here; the screen depends on a session already stored.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the app at its launcher, signs in as the seeded user and returns the screen that opens. */
    public static <T extends Activity> T signIn(Class<T> firstScreen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.emailText.setText(EMAIL);
        main.passwordText.setText(PASSWORD);
        main.signInButton.performClick();
        return opened(main, firstScreen);
    }
}
