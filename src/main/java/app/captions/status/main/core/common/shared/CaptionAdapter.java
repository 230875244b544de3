/*
 * Binds a list of Caption objects to RecyclerView rows. onCreateViewHolder inflates item_caption
 * for each new row, and the holder finds its TextView once. onBindViewHolder then copies the text
 * of the caption at a position into that view. getItemCount reads the list's size on every call,
 * so later changes to the held list show once the adapter is notified.
 */
package app.captions.status.main.core.common.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Caption;

import java.util.List;

import studio.zenroro.in.fall.captions.and.status.R;

/**
 * One row per caption, showing its text. isFavoriteList tells whether the list is the favourites
 * list (FavoriteActivity) or a category's captions (SecondActivity).
 */
public class CaptionAdapter extends RecyclerView.Adapter<CaptionAdapter.CaptionHolder> {

    public List<Caption> captions;
    public Context context;
    public boolean isFavoriteList;

    public CaptionAdapter(List<Caption> captions, Context context, boolean isFavoriteList) {
        this.captions = captions;
        this.context = context;
        this.isFavoriteList = isFavoriteList;
    }

    @Override
    public CaptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are built for it.
        return new CaptionHolder(LayoutInflater.from(context).inflate(R.layout.item_caption, parent, false));
    }

    @Override
    public void onBindViewHolder(CaptionHolder holder, int position) {
        // RecyclerView binds only positions from 0 to getItemCount() - 1, so get stays in range
        // while the list is not changed without a notify.
        holder.text.setText(captions.get(position).text);
    }

    @Override
    public int getItemCount() {
        return captions.size();
    }

    /**
     * Keeps the row's one TextView so a reused row is rebound without another findViewById.
     */
    public static class CaptionHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public CaptionHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_caption);
        }
    }
}
