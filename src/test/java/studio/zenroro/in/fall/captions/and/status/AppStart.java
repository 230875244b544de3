package studio.zenroro.in.fall.captions.and.status;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: launches MainActivity and prints what the home
 * screen shows. Not a test (no assertions); the README runs it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CollapsingToolbarLayout toolbar = home.findViewById(R.id.collapsing_toolbar);
        System.out.println("Title: " + toolbar.getTitle());
        for (String row : Screens.rows(home.findViewById(R.id.list_content))) {
            System.out.println("  " + row);
        }
    }
}
