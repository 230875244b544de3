/*
 * Reads a position and a list kind from the intent's "data" bundle and rebuilds that list from the
 * database. It then keeps the caption at that position and shows its text. The position is only
 * valid against a list read the same way, in id order, as the list the row was tapped in. The
 * button flips the caption's favorite flag in memory and in the database, then relabels itself
 * through showFavorite.
 */
package studio.zenroro.in.fall.captions.and.status;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.captions.status.main.core.common.shared.database.CategoryDatabaseHelper;
import app.data.model.Caption;

import java.util.List;

/**
 * Shows one caption, picked by the "data" bundle's current_position in either the favourites
 * (is_favorite true) or the captions of SecondActivity's category, with a control that marks or
 * unmarks it as a favourite.
 */
public class ThirdActivity extends AppCompatActivity {

    public CategoryDatabaseHelper database;
    public Caption caption;
    public Button favoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        Bundle dataBundle = getIntent().getBundleExtra("data");
        int position = dataBundle.getInt("current_position");
        boolean isFavorite = dataBundle.getBoolean("is_favorite");

        database = new CategoryDatabaseHelper(this);
        List<Caption> captions = isFavorite ? database.getFavorites(1) : database.getCaptions(SecondActivity.categoryId);
        // The connection is closed as soon as the list is read; each click opens and closes a
        // fresh helper of its own.
        database.connection.close();
        // A position outside the rebuilt list throws IndexOutOfBoundsException here.
        caption = captions.get(position);

        TextView captionText = findViewById(R.id.tv_caption_text);
        captionText.setText(caption.text);
        favoriteButton = findViewById(R.id.btn_favorite);
        showFavorite();

        favoriteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the flag: 1 becomes 0, and any other value becomes 1, which is then
                // written for this caption's id.
                caption.favorite = caption.favorite == 1 ? 0 : 1;
                database = new CategoryDatabaseHelper(ThirdActivity.this);
                database.setFavorite(caption.id, caption.favorite);
                database.connection.close();
                showFavorite();
            }
        });
    }

    /**
     * The label comes only from the in-memory flag, so this must run after every change to
     * caption.favorite.
     */
    public void showFavorite() {
        favoriteButton.setText(caption.favorite == 1 ? "Remove from favorites" : "Add to favorites");
    }
}
