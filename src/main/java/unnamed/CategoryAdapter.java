/*
 * Adapts the caller's category list to rows, loading each image with Glide and passing taps to an
 * optional listener. The list is held by reference, so the owning screen appends to it and
 * notifies the adapter itself. getItemId derives item ids from the category ids.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** One row per category: its image and name. A tap reports the position with type 1 (interstitial first). */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    private final Activity activity;
    private final ArrayList<Category> categories;
    /**
     * May be null; taps are ignored until a listener is set.
     */
    private OnItemClickListener listener;

    public CategoryAdapter(Activity activity, ArrayList<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.book_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        Glide.with(activity).load(category.getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION, which occurs while the item is
                // being removed or laid out, is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // This adapter always reports type 1.
                    listener.onItemClick(pos, 1);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        String id = categories.get(position).getId();
        // A null id falls back to the position; otherwise the id string's hash is used.
        // RecyclerView relies on these only when stable ids are turned on.
        return id == null ? position : id.hashCode();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_category);
            name = view.findViewById(R.id.tv_category_name);
        }
    }
}
