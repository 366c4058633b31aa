/*
 * Shows the frames of the editor's strip as thumbnails loaded by Glide from each ImageItem's url,
 * with a landscape loading drawable until the image arrives. A tap sends the row's current adapter
 * position and type 1 to an optional listener. The listener is read at tap time, so it may be set
 * after the adapter is attached.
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

/** The editor's frame strip: one landscape thumbnail per frame (the editor passes orientation "land"). */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    public interface OnThumbnailClickListener {
        void onItemClick(int position, int type);
    }

    private final Context context;
    /**
     * Stored by reference, so the caller's later changes show only after a notify call.
     */
    private final ArrayList<ImageItem> items;
    private OnThumbnailClickListener listener;

    public ThumbnailAdapter(Context context, ArrayList<ImageItem> items, String orientation) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.book_item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Glide shows the placeholder while a recycled row waits for its new image, so the
        // previous frame does not linger.
        Glide.with(context).load(items.get(position).getImageUrl())
                .placeholder(R.drawable.book_sculpture_loading_landscape).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Skips taps when no listener is set, and rows mid-removal whose position is
                // NO_POSITION.
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_thumb);
        }
    }
}
