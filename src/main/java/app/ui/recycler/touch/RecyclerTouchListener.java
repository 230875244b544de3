/*
 * Turns touches on a RecyclerView into item taps and long presses for an ItemClickListener,
 * without ever consuming the touches. Each event reaches a GestureDetector through
 * onInterceptTouchEvent. A confirmed tap-up is reported there, while a long press is reported from
 * the detector's onLongPress callback. Both paths look up the child under the touch point and pass
 * on its adapter position.
 */
package app.ui.recycler.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                                  final ItemClickListener listener) {

        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the tap's up
                // event, which is the condition for onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (childView != null && listener != null) {
                    // -1 when the view has no view holder
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                    listener.onItemLongClick(childView, viewHolder != null ? viewHolder.getAdapterPosition() : -1);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Because of the short-circuit order, the detector only receives events that land on a
        // child while a listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
            listener.onItemClick(childView, viewHolder != null ? viewHolder.getAdapterPosition() : -1);
        }
        // Returning false leaves scrolling and child clicks to the RecyclerView, so the
        // onTouchEvent below is never invoked for this listener.
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
