/*
 * Shows one image per drawable id in the list it is given, in that order. It sets no click
 * handling of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.util.ArrayList;

/** The editor's filter strip: one thumbnail per filter (drawable ids from SharedData.getFrameIds()). */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    /**
     * Positions here line up with FilterFactory positions only while the list keeps the order that
     * SharedData.getFrameIds() returns.
     */
    private final ArrayList<Integer> drawableIds;

    public FrameAdapter(ArrayList<Integer> drawableIds) {
        this.drawableIds = drawableIds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because the adapter holds none of its own.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(drawableIds.get(position));
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_filter);
        }
    }
}
