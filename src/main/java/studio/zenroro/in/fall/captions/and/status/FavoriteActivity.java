/*
 * Shows the captions returned by getFavorites(1) and opens ThirdActivity when one is tapped or
 * long-pressed, passing its position with is_favorite set to true. onCreate sets up the toolbar,
 * the font-styled collapsing title, the vertical list and a random header image. onResume then
 * re-queries the database, binds a new CaptionAdapter and installs a new touch listener. The list
 * therefore matches the database each time the screen comes back to the foreground. The list and
 * adapter are rebuilt, never updated in place.
 */
package studio.zenroro.in.fall.captions.and.status;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Replaced by each onResume; it starts as an empty list only so that it is never null before
     * the first query.
     */
    public List<Caption> favorites = new ArrayList<>();
    public CategoryDatabaseHelper database;
    public RecyclerView recyclerView;
    public ImageView backgroundImage;
    /**
     * Remembers the installed listener so the next onResume can remove it; it is null before the
     * first onResume.
     */
    public RecyclerTouchListener touchListener;


    @Override
    public void onResume() {
        super.onResume();

        // onResume always follows onCreate, so recyclerView is already bound here; a fresh helper
        // is made on each resume and its connection is closed right after reading.
        database = new CategoryDatabaseHelper(this);
        favorites = database.getFavorites(1);
        database.connection.close();

        // The third argument is true here, whereas SecondActivity passes false to the same
        // adapter.
        CaptionAdapter adapter = new CaptionAdapter(favorites, this, true);
        recyclerView.setAdapter(adapter);

        // onResume runs again after returning here, keep a single touch listener
        recyclerView.removeOnItemTouchListener(touchListener);
        touchListener = new RecyclerTouchListener(getApplicationContext(), recyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int itemPosition) {
                Intent captionIntent = new Intent(FavoriteActivity.this, ThirdActivity.class);
                Bundle captionBundle = new Bundle();
                // This is the adapter position in the favorites list, or -1 from the touch
                // listener, and it is sent on unchecked.
                captionBundle.putInt("current_position", itemPosition);
                captionBundle.putBoolean("is_favorite", true);
                captionIntent.putExtra("data", captionBundle);
                startActivity(captionIntent);
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {
                // A long press does exactly what a tap does.
                Intent captionIntent = new Intent(FavoriteActivity.this, ThirdActivity.class);
                Bundle captionBundle = new Bundle();
                captionBundle.putInt("current_position", itemPosition);
                captionBundle.putBoolean("is_favorite", true);
                captionIntent.putExtra("data", captionBundle);
                startActivity(captionIntent);
            }
        });
        recyclerView.addOnItemTouchListener(touchListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        final Toolbar toolbar = findViewById(R.id.toolbar_favorite);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The navigation arrow closes this screen, returning to whichever activity started
                // it.
                finish();
            }
        });

        getSupportActionBar().setTitle("Favorites");

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_favorite);
        collapsingToolbar.setTitle("Favorites");
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "beachmanscript.ttf");

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTypeface(font);
        collapsingToolbar.setExpandedTitleTypeface(font);

        recyclerView = findViewById(R.id.list_content_favorite);
        // This is a vertical, non-reversed layout, so position 0 is the top row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        backgroundImage = findViewById(R.id.image_favorite);
        final int min = 0;
        final int max = 5;
        Random random = new Random();
        // nextInt(6) gives 0 to 5 and every value has a case (for example, 2 picks bg3), so the
        // default applies only if max is changed.
        int i = random.nextInt(max - min + 1) + min;

        switch (i) {

            case 0:
                backgroundImage.setImageResource(R.drawable.bg23);
                break;
            case 1:
                backgroundImage.setImageResource(R.drawable.bg2);
                break;
            case 2:
                backgroundImage.setImageResource(R.drawable.bg3);
                break;
            case 3:
                backgroundImage.setImageResource(R.drawable.bg7);
                break;
            case 4:
                backgroundImage.setImageResource(R.drawable.bg9);
                break;
            case 5:
                backgroundImage.setImageResource(R.drawable.bg11);
                break;
            default:
                backgroundImage.setImageResource(R.drawable.bg18);
                break;
        }
    }
}
