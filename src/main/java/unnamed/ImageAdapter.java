/*
 * Shows server images as cells, each loaded by Glide from its ImageItem's image url. A tap reports
 * the cell's current adapter position with type 1 to the listener set through
 * setOnItemClickListener. The listener is optional and may be set after construction, since it is
 * read at tap time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** One cell per image of the shown list. A tap reports the position with type 1 (interstitial first). */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public interface OnItemClick {
        void onItemClick(int position, int type);
    }

    private final Context context;
    private final ArrayList<ImageItem> items;
    /**
     * Null until setOnItemClickListener is called; taps before then are dropped.
     */
    private OnItemClick listener;

    public ImageAdapter(Context context, boolean flag, ArrayList<ImageItem> items, ArrayList<ImageItem> allItems) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.book_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The list is held by reference, not copied, so the caller must call a notify method after
        // changing it.
        Glide.with(context).load(items.get(position).getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or is not yet laid out, so there is
                // no item to report.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
        }
    }
}
