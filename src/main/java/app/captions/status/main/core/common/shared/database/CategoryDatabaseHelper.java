/*
 * Wraps a SQLiteOpenHelper for captions.db at version 1 and opens a writable connection in the
 * constructor, so building the helper creates and seeds the database on first use. Both reads go
 * through readCaptions, which filters the Captions table on one integer column and orders the rows
 * by id. setFavorite writes the favorite column of a single row. Every method uses the shared db
 * field, so none may run after connection.close().
 */
package app.captions.status.main.core.common.shared.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.model.Caption;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's database, created on first use from the schema and seed in assets/captions.sql,
 * and reads and marks its captions. Callers close connection once they have read.
 */
public class CategoryDatabaseHelper {

    public SQLiteOpenHelper connection;
    public SQLiteDatabase db;

    public CategoryDatabaseHelper(final Context context) {
        connection = new SQLiteOpenHelper(context, "captions.db", null, 1) {

            @Override
            public void onCreate(SQLiteDatabase database) {
                // onCreate runs only when the database file does not exist yet. The script is
                // split on each ';' because execSQL runs a single statement. The script must not
                // contain ';' inside a string literal, since the split ignores quotes.
                try (InputStream in = context.getAssets().open("captions.sql")) {
                    String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    for (String statement : script.split(";")) {
                        if (!statement.trim().isEmpty()) {
                            database.execSQL(statement);
                        }
                    }
                } catch (IOException e) {
                    // onCreate cannot throw a checked exception, so a missing asset surfaces as an
                    // unchecked error from the first getWritableDatabase call.
                    throw new IllegalStateException("captions.sql is missing from the assets", e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

            }
        };
        // Opening here is what triggers onCreate on first use; every later call on this helper
        // reuses this connection.
        db = connection.getWritableDatabase();
    }

    public List<Caption> getCaptions(int categoryId) {
        return readCaptions("category_id = ?", categoryId);
    }

    /**
     * The argument is the flag value to match: 1 returns marked captions, and 0 returns the
     * unmarked ones, as the tests read it.
     */
    public List<Caption> getFavorites(int favorite) {
        return readCaptions("favorite = ?", favorite);
    }

    public void setFavorite(int captionId, int favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        // The id is bound as a string argument; an id that matches no row updates nothing and
        // raises no error.
        db.update("Captions", values, "id = ?", new String[]{String.valueOf(captionId)});
    }

    private List<Caption> readCaptions(String selection, int value) {
        List<Caption> captions = new ArrayList<>();
        // The projection fixes the column order, so indexes 0 to 3 below are id, text, category_id
        // and favorite. try-with-resources closes the cursor even if a read throws, and no match
        // gives an empty list.
        try (Cursor cursor = db.query("Captions", new String[]{"id", "text", "category_id", "favorite"},
                selection, new String[]{String.valueOf(value)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                captions.add(new Caption(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        return captions;
    }
}
