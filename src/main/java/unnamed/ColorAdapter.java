/*
 * Shows the palette held by a ColorSource as a list of tappable swatches. onBindViewHolder paints
 * each swatch with the colour at its position and wires the tap, and getItemCount sizes the list
 * from the same source. The context passed in must implement Listener, because each tap casts it
 * and hands over the colour value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

/**
 * Colour picker: one swatch per palette colour. A tap reports the colour itself to the context,
 * which implements Listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface Listener {
        void onColorSelected(int color);
    }

    public Context context;
    public ColorSource colors;

    public ColorAdapter(Context context, ColorSource colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.book_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.swatch.setBackgroundColor(colors.get(position));
        // The colour is looked up again at tap time from the holder's current adapter position,
        // not the bound one, so it stays right if rows shift. A context that is not a Listener
        // throws ClassCastException on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Listener) context).onColorSelected(colors.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View swatch;

        public Holder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.view_color);
        }
    }
}
