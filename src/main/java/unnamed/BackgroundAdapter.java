/*
 * Binds a list of drawable resource ids to thumbnail rows and forwards taps to the hosting
 * context. The context must implement Listener, because the click handler casts it to that type.
 * The list is held by reference, so a caller that changes it must notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.util.List;

/**
 * Background picker: one thumbnail per drawable id. A tap reports the item's position to the
 * context, which implements Listener.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {
    public interface Listener {
        void onBackgroundSelected(int index);
    }

    public Context context;
    public List<Integer> backgrounds;

    public BackgroundAdapter(Context context, List<Integer> backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.book_item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The value is set directly as an image resource, so every entry must be a drawable id.
        holder.image.setImageResource(backgrounds.get(position));
        // The position is read from the holder at click time rather than captured at bind time, so
        // it matches the item even after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Listener) context).onBackgroundSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_bg);
        }
    }
}
