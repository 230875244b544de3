/*
 * Drives the category, caption and favourites screens under Robolectric, which records started
 * activities instead of launching them. Each test taps rows, takes the recorded intent with
 * nextStarted and builds the next activity from it by hand. Helpers opened on the application
 * context write favourites that the activities' own helpers then read, so each test depends on the
 * database starting from the seed with nothing marked.
 */
package studio.zenroro.in.fall.captions.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.zenroro.in.fall.captions.and.status.Screens.chooseMenuItem;
import static studio.zenroro.in.fall.captions.and.status.Screens.clickUp;
import static studio.zenroro.in.fall.captions.and.status.Screens.longPress;
import static studio.zenroro.in.fall.captions.and.status.Screens.nextStarted;
import static studio.zenroro.in.fall.captions.and.status.Screens.rows;
import static studio.zenroro.in.fall.captions.and.status.Screens.tap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.captions.status.main.core.common.shared.database.CategoryDatabaseHelper;
import app.data.model.Caption;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptionScreensTest {

    /** Opens the category at row on the home screen, as a first tap does. */
    private static SecondActivity openCategory(int row) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.list_content), row);
        // nextStarted pops the intent that the tap recorded, so SecondActivity gets exactly the
        // "data" bundle that the home screen built.
        return Robolectric.buildActivity(SecondActivity.class, nextStarted(home)).setup().get();
    }

    private static SecondActivity openCategory(int id, String name) {
        Bundle data = new Bundle();
        data.putInt("category_id", id);
        data.putString("category_name", name);
        // Builds the bundle directly, so ids and names that no home row offers can be tried.
        return Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    private static int background(SecondActivity second) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the check
        // compares R.drawable values rather than pixels.
        return shadowOf(((ImageView) second.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    private static CategoryDatabaseHelper database() {
        // Each call opens a new connection on the application context.
        return new CategoryDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryScreenListsItsCaptionsUnderItsNameWithTheBanner() {
        SecondActivity second = openCategory(0);
        assertEquals(Arrays.asList("Leaves are falling and so am I, for autumn.",
                        "Every leaf speaks bliss to me, fluttering from the autumn tree.",
                        "Crunchy leaves underfoot, warm sun overhead."),
                rows(second.findViewById(R.id.list_content)));
        assertEquals("Autumn Leaves", ((CollapsingToolbarLayout) second.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // Home row 0 is category id 1, which is shown with bg1.
        assertEquals(R.drawable.bg1, background(second));
        assertEquals(View.VISIBLE, second.findViewById(R.id.av_banner_main).getVisibility());
    }

    @Test
    public void backgroundFollowsTheCategoryIdWithBg3ForOthers() {
        assertEquals(R.drawable.bg25, background(openCategory(25, "Twenty-five")));
        // Id 25 still has its own drawable, while 26 falls back to bg3, which pins the edge of the
        // mapping.
        assertEquals(R.drawable.bg3, background(openCategory(26, "Twenty-six")));
    }

    @Test
    public void captionsAndFavouritesAreReadByCategoryAndFlag() {
        CategoryDatabaseHelper database = database();
        // Marks caption 8 first, so both flag values appear: category 3 holds captions 7 and 8 in
        // id order, with only 8 set to 1.
        database.setFavorite(8, 1);
        List<Caption> sweaters = database.getCaptions(3);
        assertEquals(Arrays.asList(7, 8), Arrays.asList(sweaters.get(0).id, sweaters.get(1).id));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(sweaters.get(0).favorite, sweaters.get(1).favorite));
        assertEquals(8, database.getFavorites(1).get(0).id);
        assertEquals(1, database.getFavorites(1).size());
        // After one caption is marked, nine captions remain at favorite 0.
        assertEquals(9, database.getFavorites(0).size());
        database.connection.close();
    }

    @Test
    public void aTappedCaptionOpensAndItsFavouriteMarkIsSavedBothWays() {
        SecondActivity second = openCategory(1);
        // Home row 1 is category 2; tapping its row 1 records position 1 with is_favorite false.
        tap(second.findViewById(R.id.list_content), 1);
        Intent intent = nextStarted(second);
        assertEquals(1, intent.getBundleExtra("data").getInt("current_position"));
        assertFalse(intent.getBundleExtra("data").getBoolean("is_favorite"));

        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
        assertEquals("Pumpkin spice and everything nice.", ((TextView) third.findViewById(R.id.tv_caption_text)).getText().toString());
        Button mark = third.findViewById(R.id.btn_favorite);
        assertEquals("Add to favorites", mark.getText().toString());
        mark.performClick();
        assertEquals("Remove from favorites", mark.getText().toString());
        // The mark lands on caption 5, category 2's second row by id. A fresh helper sees the
        // write made by ThirdActivity's own connection.
        assertEquals(5, database().getFavorites(1).get(0).id);
        mark.performClick();
        assertEquals("Add to favorites", mark.getText().toString());
        // The second click writes 0, so the favourites list is empty again.
        assertTrue(database().getFavorites(1).isEmpty());
    }

    @Test
    public void favouritesAreReadAgainOnResumeAndOpenAsFavourites() {
        // The controller is kept so the same activity can be taken through the lifecycle again
        // later.
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity favorites = controller.get();
        RecyclerView list = favorites.findViewById(R.id.list_content_favorite);
        assertTrue(rows(list).isEmpty());

        CategoryDatabaseHelper database = database();
        database.setFavorite(7, 1);
        database.setFavorite(9, 1);
        database.connection.close();
        // The screen is not rebuilt, so the two rows shown afterwards prove the favourites are
        // read again on resume.
        controller.pause().stop().restart().start().resume();
        // Rows come in id order: caption 7, then caption 9.
        assertEquals(Arrays.asList("Sweater weather is better weather.", "Chasing the glow of the harvest moon."), rows(list));

        tap(list, 1);
        Intent intent = nextStarted(favorites);
        // A second recorded start would mean one tap reached two touch listeners, as would happen
        // if each resume added one.
        assertNull("one touch listener after resuming", nextStarted(favorites));
        assertTrue(intent.getBundleExtra("data").getBoolean("is_favorite"));
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
        assertEquals("Chasing the glow of the harvest moon.", ((TextView) third.findViewById(R.id.tv_caption_text)).getText().toString());
        // Unmarks caption 9 through the favourites path, so after the next resume only caption 7
        // remains.
        third.findViewById(R.id.btn_favorite).performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("Sweater weather is better weather."), rows(list));

        longPress(list, 0);
        // A long press on row 0 also opens the caption screen, at position 0.
        assertEquals(0, nextStarted(favorites).getBundleExtra("data").getInt("current_position"));
    }

    @Test
    public void giftMenuOffersTheAppInTheStoreOrOnTheWeb() {
        SecondActivity second = openCategory(0);
        chooseMenuItem(second.findViewById(R.id.toolbar), R.id.action_gift);
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(promo.isShowing());
        // The button's click handler is posted, so idle must run before the store intent is
        // recorded.
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("market://details?id=com.example.backgroundvideorecorder", nextStarted(second).getDataString());

        String webPage = "http://play.google.com/store/apps/details?id=com.example.backgroundvideorecorder";
        // withBrowserOnly makes the store link unresolvable and lets a browser take the web
        // address. The same choice then falls back to that page.
        Screens.withBrowserOnly(second, webPage);
        chooseMenuItem(second.findViewById(R.id.toolbar), R.id.action_gift);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(webPage, nextStarted(second).getDataString());
    }

    @Test
    public void upClosesTheCategoryAndFavouritesScreens() {
        SecondActivity second = openCategory(0);
        // clickUp clicks every ImageButton child of the toolbar, which includes its navigation
        // (up) button.
        clickUp(second.findViewById(R.id.toolbar));
        // isFinishing shows that finish() was called; Robolectric does not go on to destroy the
        // activity.
        assertTrue(second.isFinishing());

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        clickUp(favorites.findViewById(R.id.toolbar_favorite));
        assertTrue(favorites.isFinishing());
    }
}
