/*
 * Home screen that lists every row of the Categories table and opens SecondActivity with the
 * chosen category's id and name. Taps are counted, and on an even-numbered tap with a loaded
 * interstitial the ad is shown instead. In that case the tapped row waits in selectedPosition
 * until the ad's onAdClosed navigates to it and requests the next ad. showRateDialog rebuilds a
 * rate dialog before every show, and the dialog appears on the first back press or from the menu.
 * The is_rate_show preference records that it was offered, and exitAfterRate decides whether Later
 * also finishes this activity. The options menu also opens external store and policy pages and
 * FavoriteActivity.
 */
package studio.zenroro.in.fall.captions.and.status;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.captions.status.main.core.common.shared.CategoryAdapter;
import app.captions.status.main.core.common.shared.database.CategoryDatabaseHelper;
import app.data.model.Category;
import app.ui.recycler.touch.ItemClickListener;
import app.ui.recycler.touch.RecyclerTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    public CategoryDatabaseHelper database;
    public List<Category> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView backgroundImage;
    /**
     * Null until showRateDialog first runs; the dialog's click listeners read this field when
     * clicked, so they cancel whichever instance it holds at that moment.
     */
    public AlertDialog rateDialog = null;
    public AdView adView;
    /**
     * rateShown mirrors is_rate_show as loaded in onCreate; exitAfterRate is true only when the
     * dialog was opened by the back button.
     */
    public boolean rateShown, exitAfterRate;
    /**
     * clickCount lives only in memory, so the even-tap rule restarts from zero whenever the
     * activity is recreated.
     */
    public int selectedPosition, clickCount;
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;


    @Override
    public void onBackPressed() {
        // When rateShown is false the dialog was never offered, so this back press shows it and
        // keeps the activity open; later presses leave normally.
        if(!rateShown){
            rateShown = true;
            prefsEditor.putBoolean("is_rate_show", true);
            // commit writes synchronously, so the flag is saved even if the user leaves right
            // after.
            prefsEditor.commit();
            exitAfterRate = true;
            // showRateDialog must run before show() because it is what creates rateDialog; the
            // field is null before its first call.
            showRateDialog();
            rateDialog.show();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("my_data", Context.MODE_PRIVATE);
        // One editor is kept for the activity's lifetime and reused by every commit below.
        prefsEditor = prefs.edit();
        // This defaults to false on a fresh install, so the first back press offers the rating.
        rateShown = prefs.getBoolean("is_rate_show", false);

        View decorView = getWindow().getDecorView();
        // Lets the layout draw behind the status bar while keeping its insets stable.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getResources().getString(R.string.app_name));
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "beachmanscript.ttf");

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTypeface(font);
        collapsingToolbar.setExpandedTitleTypeface(font);

        recyclerView = findViewById(R.id.list_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        database = new CategoryDatabaseHelper(this);
        ArrayList<Category> categoryList = new ArrayList<>();
        // All-null arguments select every column of every row; column 0 is read as the id and
        // column 1 as the name, so this depends on the table's column order.
        Cursor cursor = database.db.query("Categories", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                categoryList.add(new Category(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
        }
        categories = categoryList;
        // Rows are copied into Category objects before the connection closes, so nothing reads the
        // database afterwards.
        database.connection.close();
        // The adapter gets the same list that the click handlers index, so a row's position is its
        // index in categories.
        CategoryAdapter adapter = new CategoryAdapter(categories, this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int itemPosition) {
                // Example: taps 1 and 3 open the category directly, and tap 2 shows the ad if it
                // is loaded. If the ad is not ready, tap 2 also opens directly and the next chance
                // is tap 4, since the count still rises.
                clickCount++;

                // every second click shows the interstitial, the category opens when it closes
                if (interstitialAd.isLoaded() && clickCount % 2 == 0) {

                    interstitialAd.show();
                    // Saved right after show(); onAdClosed reads it once the ad is dismissed.
                    selectedPosition = itemPosition;
                } else{

                    Category currentCategory = categories.get(itemPosition);
                    Intent categoryIntent = new Intent(MainActivity.this, SecondActivity.class);
                    Bundle categoryBundle = new Bundle();
                    // SecondActivity reads these two keys from the bundle stored under data.
                    categoryBundle.putInt("category_id", currentCategory.id);
                    categoryBundle.putString("category_name", currentCategory.name);
                    categoryIntent.putExtra("data", categoryBundle);
                    startActivity(categoryIntent);
                }
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {

            }
        }));
        backgroundImage = findViewById(R.id.image);
        final int min = 0;
        final int max = 8;
        Random random = new Random();
        // nextInt(9) gives 0 to 8; 6 has no case, so it alone falls to the default bg18, while 7
        // picks bg23.
        int i = random.nextInt(max - min + 1) + min;

        switch (i) {

            case 0:
                backgroundImage.setImageResource(R.drawable.bg1);
                break;
            case 1:
                backgroundImage.setImageResource(R.drawable.bg2);
                break;
            case 2:
                backgroundImage.setImageResource(R.drawable.bg25);
                break;
            case 3:
                backgroundImage.setImageResource(R.drawable.bg8);
                break;
            case 4:
                backgroundImage.setImageResource(R.drawable.bg11);
                break;
            case 5:
                backgroundImage.setImageResource(R.drawable.bg13);
                break;
            case 7:
                backgroundImage.setImageResource(R.drawable.bg23);
                break;
            case 8:
                backgroundImage.setImageResource(R.drawable.bg24);
                break;
            default:
                backgroundImage.setImageResource(R.drawable.bg18);
                break;
        }

        // Starts initializing the ads SDK; the banner and interstitial requests below are issued
        // without waiting for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {});

        adView = findViewById(R.id.av_banner_main);
        // The banner starts gone and the list has zero padding; onAdClosed returns both to that
        // same state.
        adView.setVisibility(View.GONE);
        recyclerView.setPadding(0,0,0,0);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
                recyclerView.setPadding(0,0,0,0);
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from string resources; loadAd starts fetching right away, and
        // isLoaded stays false until the ad arrives.
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads first so that another ad can be ready for a later even tap, then opens
                // the category that was waiting.
                interstitialAd.loadAd(new AdRequest.Builder().build());

                // Uses the position saved when the ad was shown, not the latest tap.
                Category currentCategory = categories.get(selectedPosition);
                Intent categoryIntent = new Intent(MainActivity.this, SecondActivity.class);
                Bundle categoryBundle = new Bundle();
                categoryBundle.putInt("category_id", currentCategory.id);
                categoryBundle.putString("category_name", currentCategory.name);
                categoryIntent.putExtra("data", categoryBundle);
                startActivity(categoryIntent);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // From the menu, exitAfterRate is false, so Later only closes the dialog; is_rate_show is
        // still set, so the next back press exits without the dialog.
        if (id == R.id.action_rate_app) {

            rateShown = true;
            prefsEditor.putBoolean("is_rate_show", true);
            prefsEditor.commit();
            exitAfterRate = false;
            showRateDialog();
            rateDialog.show();
            return true;

        }else if (id == R.id.action_more_app) {

            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
            moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(moreAppsIntent);
            return true;

        }else if(id == R.id.action_policy){

            Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home"));
            startActivity(policyIntent);
            return true;

        }else if(id == R.id.action_favorite){

            Intent favoriteIntent = new Intent(MainActivity.this, FavoriteActivity.class);
            Bundle favoriteBundle = new Bundle();
            favoriteBundle.putInt("category_id", 1);
            favoriteBundle.putString("category_name", "Favorite");
            favoriteIntent.putExtra("data", favoriteBundle);
            startActivity(favoriteIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a new dialog from dialog_rate_app and stores it in rateDialog without showing it;
     * both callers call show() themselves afterwards.
     */
    public void showRateDialog() {
        AlertDialog.Builder rateDialogBuiler = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root because the builder attaches the view as the dialog's content.
        View dialogView = inflater.inflate(R.layout.dialog_rate_app, null);
        rateDialogBuiler.setView(dialogView);

        TextView moreAppTv = dialogView.findViewById(R.id.tv_more_apps);
        TextView laterTv = dialogView.findViewById(R.id.tv_later);
        RatingBar rateBar = dialogView.findViewById(R.id.rating_bar);

        moreAppTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(moreAppsIntent);
                // The dialog is cancelled after starting the store page, so it is gone when the
                // user comes back.
                rateDialog.cancel();
            }
        });

        laterTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rateDialog.cancel();
                // Only the back-button path finishes the activity, completing the exit the user
                // asked for.
                if(exitAfterRate){
                    finish();
                }
            }
        });

        rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // A rating of 4 or more opens this app's store page, while 3.5, for example, only
                // shows a thank-you toast; either way the dialog closes.
                if (rating >= 4f) {

                        try {
                            // The market scheme needs a store app; when none can handle it,
                            // ActivityNotFoundException triggers the web fallback.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                        }
                } else {
                    Toast.makeText(getApplicationContext(), "Thank for your rating!",
                            Toast.LENGTH_SHORT).show();
                }
                rateDialog.cancel();
            }
        });
        rateDialog = rateDialogBuiler.create();
    }
}
