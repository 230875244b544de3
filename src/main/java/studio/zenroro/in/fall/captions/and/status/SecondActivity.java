/*
 * Lists the captions of one category chosen on the home screen and opens ThirdActivity for a
 * tapped row with its position and is_favorite set to false. onCreate reads category_id and
 * category_name from the data bundle of the starting intent and titles the collapsing toolbar with
 * the name. It then loads captions through getCaptions and binds them to a CaptionAdapter. The
 * header image is picked from the category id and a banner ad is requested. Nothing reloads after
 * onCreate. The menu adds a gift item that shows a promotional dialog linking to a store page.
 */
package studio.zenroro.in.fall.captions.and.status;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.captions.status.main.core.common.shared.CaptionAdapter;
import app.captions.status.main.core.common.shared.database.CategoryDatabaseHelper;
import app.data.model.Caption;
import app.ui.recycler.touch.ItemClickListener;
import app.ui.recycler.touch.RecyclerTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppCompatActivity {

    public List<Caption> captions = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView backgroundImage;
    public CategoryDatabaseHelper database;
    /**
     * These fields are static, so the values outlive this activity and each new launch overwrites
     * them for every instance.
     */
    public static int categoryId;
    public static String categoryName;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Reuses activity_main, so the ids looked up below are the same ones MainActivity uses.
        setContentView(R.layout.activity_main);

        // request data
        Intent dataIntent = getIntent();
        // MainActivity's tap handlers fill this bundle; the defaults 1 and Caption and Status
        // apply only to keys missing from it.
        Bundle dataBundle = dataIntent.getBundleExtra("data");
        categoryId = dataBundle.getInt("category_id",1);
        categoryName = dataBundle.getString("category_name", "Caption and Status");

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar cannot be null here because the toolbar was just set as the action
        // bar; these two calls show the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow only finishes this activity, returning to the one that started it.
                finish();
            }
        });

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(categoryName);
        // Uses the same font asset and title styles as the other screens' collapsing titles.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "beachmanscript.ttf");

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTypeface(font);
        collapsingToolbar.setExpandedTitleTypeface(font);

        recyclerView = findViewById(R.id.list_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Changes to the row count do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        database = new CategoryDatabaseHelper(this);
        // Captions are read once in onCreate, and the connection is closed immediately after.
        captions = database.getCaptions(categoryId);
        database.connection.close();
        // The third argument is false, whereas FavoriteActivity passes true to the same adapter.
        CaptionAdapter adapter = new CaptionAdapter(captions, this, false);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int itemPosition) {
                Intent captionIntent = new Intent(SecondActivity.this, ThirdActivity.class);
                Bundle captionBundle = new Bundle();
                // This is the adapter position within this category's list; the bundle carries no
                // category id, only this position and the flag.
                captionBundle.putInt("current_position", itemPosition);
                captionBundle.putBoolean("is_favorite", false);
                captionIntent.putExtra("data", captionBundle);
                startActivity(captionIntent);
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {

            }
        }));
        backgroundImage = findViewById(R.id.image);

        // Each id from 1 to 25 shows the drawable with the same number, so 9 picks bg9; any other
        // id, such as 0 or 26, falls to bg3.
        switch (categoryId) {
            case 1:
                backgroundImage.setImageResource(R.drawable.bg1);
                break;
            case 2:
                backgroundImage.setImageResource(R.drawable.bg2);
                break;
            case 3:
                backgroundImage.setImageResource(R.drawable.bg3);
                break;
            case 4:
                backgroundImage.setImageResource(R.drawable.bg4);
                break;
            case 5:
                backgroundImage.setImageResource(R.drawable.bg5);
                break;
            case 6:
                backgroundImage.setImageResource(R.drawable.bg6);
                break;
            case 7:
                backgroundImage.setImageResource(R.drawable.bg7);
                break;
            case 9:
                backgroundImage.setImageResource(R.drawable.bg9);
                break;
            case 8:
                backgroundImage.setImageResource(R.drawable.bg8);
                break;
            case 10:
                backgroundImage.setImageResource(R.drawable.bg10);
                break;
            case 11:
                backgroundImage.setImageResource(R.drawable.bg11);
                break;
            case 12:
                backgroundImage.setImageResource(R.drawable.bg12);
                break;
            case 13:
                backgroundImage.setImageResource(R.drawable.bg13);
                break;
            case 14:
                backgroundImage.setImageResource(R.drawable.bg14);
                break;
            case 15:
                backgroundImage.setImageResource(R.drawable.bg15);
                break;
            case 16:
                backgroundImage.setImageResource(R.drawable.bg16);
                break;
            case 17:
                backgroundImage.setImageResource(R.drawable.bg17);
                break;

            case 18:
                backgroundImage.setImageResource(R.drawable.bg18);
                break;

            case 19:
                backgroundImage.setImageResource(R.drawable.bg19);
                break;

            case 20:
                backgroundImage.setImageResource(R.drawable.bg20);
                break;

            case 21:
                backgroundImage.setImageResource(R.drawable.bg21);
                break;

            case 22:
                backgroundImage.setImageResource(R.drawable.bg22);
                break;
            case 23:
                backgroundImage.setImageResource(R.drawable.bg23);
                break;
            case 24:
                backgroundImage.setImageResource(R.drawable.bg24);
                break;
            case 25:
                backgroundImage.setImageResource(R.drawable.bg25);
                break;
            default:
                backgroundImage.setImageResource(R.drawable.bg3);
                break;
        }

        String appId = getResources().getString(R.string.app_admob_id);
        // Uses the initialize overload that takes the app id from string resources, unlike
        // MainActivity's listener form.
        MobileAds.initialize(this, appId);

        adView = findViewById(R.id.av_banner_main);
        // The banner stays hidden until the listener's onAdLoaded below sets it visible. Padding
        // stays zero in every callback.
        adView.setVisibility(View.GONE);
        recyclerView.setPadding(0,0,0,0);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Hides the banner again after the user returns from the ad.
                adView.setVisibility(View.GONE);
                recyclerView.setPadding(0,0,0,0);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {
                recyclerView.setPadding(0,0,0,0);
                adView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that no callback is missed.
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.second_and_third_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The gift item shows a dialog promoting another app, and Get App opens its store page.
        if (id == R.id.action_gift) {

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(R.drawable.icon2);
            adb.setTitle("Background Video Recorder");
            adb.setMessage("Background Video Recorder is app camera normally help you recording video and take picture in the background allow disable camera shutter sound and camera preview");
            adb.setPositiveButton("Get App", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        // Tries the market scheme first and falls back to the web store page when
                        // no app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.backgroundvideorecorder")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.backgroundvideorecorder")));
                    }
                }});
            // A new dialog is built and shown on each tap of the item.
            adb.create().show();
            return true;
        }else{

            // Every other item goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
