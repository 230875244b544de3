/*
 * Checks the home screen, which launch() builds fresh before each test: the category list, the
 * interstitial on every second category tap, the one-time rating prompt on back, the rating
 * dialog's outcomes and the menu's pages. Tests take started activities with nextStarted and run
 * posted work with idle. The "my_data" preferences carry the rate-shown flag to a second
 * MainActivity within one test.
 */
package studio.zenroro.in.fall.captions.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static studio.zenroro.in.fall.captions.and.status.Screens.chooseMenuItem;
import static studio.zenroro.in.fall.captions.and.status.Screens.idle;
import static studio.zenroro.in.fall.captions.and.status.Screens.nextStarted;
import static studio.zenroro.in.fall.captions.and.status.Screens.rows;
import static studio.zenroro.in.fall.captions.and.status.Screens.tap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The developer page is expected from both the dialog's more-apps link and the menu item.
     */
    static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";

    private MainActivity home;
    private RecyclerView list;
    private Toolbar toolbar;

    @Before
    public void launch() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = home.findViewById(R.id.list_content);
        toolbar = home.findViewById(R.id.toolbar);
    }

    @Test
    public void homeListsEveryCategoryInOrderUnderTheAppTitle() {
        CollapsingToolbarLayout bar = home.findViewById(R.id.collapsing_toolbar);
        assertEquals("Fall Captions and Status", bar.getTitle().toString());
        // The four seed categories appear in id order.
        assertEquals(Arrays.asList("Autumn Leaves", "Pumpkin Season", "Cozy Sweater Weather", "Harvest Moon"), rows(list));
        assertNotNull(((ImageView) home.findViewById(R.id.image)).getDrawable());
        // The banner is GONE here but VISIBLE on a category screen, so its visibility depends on
        // the screen.
        assertEquals(View.GONE, home.findViewById(R.id.av_banner_main).getVisibility());
        // ShadowCloseGuard records resources dropped without being closed, so no "Cursor" entry
        // means the categories cursor was closed.
        assertFalse("the categories cursor is closed", ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void everySecondCategoryTapShowsTheInterstitialThenOpensTheCategory() {
        // The first tap opens at once: row 1 gives category_id 2, so the id is the row plus one.
        tap(list, 1);
        Intent first = nextStarted(home);
        assertEquals(SecondActivity.class.getName(), first.getComponent().getClassName());
        Bundle data = first.getBundleExtra("data");
        assertEquals(2, data.getInt("category_id"));
        assertEquals("Pumpkin Season", data.getString("category_name"));

        // The second tap starts nothing until idle runs the ad's close, and the category opens
        // only then; row 3 gives id 4.
        tap(list, 3);
        assertNull("the ad shows first", nextStarted(home));
        idle();
        Intent afterAd = nextStarted(home);
        assertEquals(4, afterAd.getBundleExtra("data").getInt("category_id"));
        assertEquals("Harvest Moon", afterAd.getBundleExtra("data").getString("category_name"));
    }

    @Test
    public void onlyTheFirstBackPressEverAsksForARating() {
        // The first back press sets is_rate_show before any answer and keeps the activity open
        // behind the dialog.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertTrue(home.getSharedPreferences("my_data", Context.MODE_PRIVATE).getBoolean("is_rate_show", false));
        // Later on the dialog shown by back closes it and finishes the activity.
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());

        // The new instance reads the saved flag, so back finishes it directly and no new dialog is
        // created; the latest dialog is still the old one.
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class).setup().get();
        relaunched.onBackPressed();
        assertTrue(relaunched.isFinishing());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogOpensTheStoreFromFourStarsAndThanksBelow() {
        // Setting the rating fires the dialog's handling at once: 3 stars gives a thanks toast, no
        // intent and a closed dialog.
        chooseMenuItem(toolbar, R.id.action_rate_app);
        ((RatingBar) home.rateDialog.findViewById(R.id.rating_bar)).setRating(3);
        assertEquals("Thank for your rating!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
        assertFalse(home.rateDialog.isShowing());

        // 4 stars is the lowest rating that opens the store page for the app's own package.
        chooseMenuItem(toolbar, R.id.action_rate_app);
        ((RatingBar) home.rateDialog.findViewById(R.id.rating_bar)).setRating(4);
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());
        assertFalse(home.rateDialog.isShowing());

        chooseMenuItem(toolbar, R.id.action_rate_app);
        // The more-apps link opens the developer page and closes the dialog.
        home.rateDialog.findViewById(R.id.tv_more_apps).performClick();
        assertEquals(DEVELOPER_PAGE, nextStarted(home).getDataString());
        assertFalse(home.rateDialog.isShowing());

        String webPage = "http://play.google.com/store/apps/details?id=" + home.getPackageName();
        // With store links unresolvable, 5 stars falls back to the web page for the same package.
        Screens.withBrowserOnly(home, webPage);
        chooseMenuItem(toolbar, R.id.action_rate_app);
        ((RatingBar) home.rateDialog.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals(webPage, nextStarted(home).getDataString());
    }

    @Test
    public void mainMenuItemsOpenTheirPages() {
        // Opening the rating dialog from the menu sets the one ask. Later then only closes it, and
        // the next back press finishes without a prompt.
        chooseMenuItem(toolbar, R.id.action_rate_app);
        assertTrue(home.rateDialog.isShowing());
        home.rateDialog.findViewById(R.id.tv_later).performClick();
        assertFalse(home.rateDialog.isShowing());
        assertFalse("Later from the menu only closes the dialog", home.isFinishing());
        home.onBackPressed();
        assertTrue("rating from the menu counts as the one ask", home.isFinishing());

        chooseMenuItem(toolbar, R.id.action_more_app);
        assertEquals(DEVELOPER_PAGE, nextStarted(home).getDataString());
        // The policy item opens the privacy policy page as a view intent.
        chooseMenuItem(toolbar, R.id.action_policy);
        assertEquals("https://policy.example/home", nextStarted(home).getDataString());
        // The favourites item starts FavoriteActivity by class name.
        chooseMenuItem(toolbar, R.id.action_favorite);
        assertEquals(FavoriteActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
