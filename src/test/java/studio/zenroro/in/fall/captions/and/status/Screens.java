package studio.zenroro.in.fall.captions.and.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the screens: touches on list rows, the toolbar's up button and menu. */
final class Screens {

    private Screens() {
    }

    /** A finger down and up on the row at position, as the RecyclerView receives it. */
    static void tap(RecyclerView list, int position) {
        long down = SystemClock.uptimeMillis();
        touch(list, position, down, MotionEvent.ACTION_DOWN);
        touch(list, position, down, MotionEvent.ACTION_UP);
    }

    /** A finger held on the row at position until the long press fires. */
    static void longPress(RecyclerView list, int position) {
        touch(list, position, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(RecyclerView list, int position, long downTime, int action) {
        View row = list.getLayoutManager().findViewByPosition(position);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The text of each row, once the list is laid out. */
    static List<String> rows(RecyclerView list) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.getLayoutManager().findViewByPosition(i)).getText().toString());
        }
        return rows;
    }

    static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Picks an item of the options menu that the activity put on its toolbar. */
    static void chooseMenuItem(Toolbar toolbar, int id) {
        idle();
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** Runs what the main looper holds: layout passes, dialog button clicks, closing ads. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes market: links unhandled and lets a browser take the web page instead. */
    static void withBrowserOnly(Activity activity, String webPage) {
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
