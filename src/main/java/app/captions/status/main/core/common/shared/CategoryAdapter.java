/*
 * Binds a list of Category objects to RecyclerView rows. Each new row is inflated from
 * item_category, and its holder finds the name TextView once. Binding writes the name of the
 * category at a position into that view. The count is the list's current size, so the list must
 * not shrink between a notify and the next bind.
 */
package app.captions.status.main.core.common.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Category;

import java.util.List;

import studio.zenroro.in.fall.captions.and.status.R;

/**
 * One row per category, showing its name. Taps reach the screen through RecyclerTouchListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public List<Category> categories;
    public Context context;

    public CategoryAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params; RecyclerView adds the row itself, so
        // attachToRoot stays false.
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The position comes from RecyclerView and lies below getItemCount(), which is
        // categories.size().
        holder.name.setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
