/*
 * Callback pair that reports taps and long presses on list rows by adapter position.
 */
package app.ui.recycler.touch;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int itemPosition);
    void onItemLongClick(View view, int itemPosition);
}
