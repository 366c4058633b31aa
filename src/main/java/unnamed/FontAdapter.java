/*
 * Lists the text sticker's fonts, each row showing sample text drawn in that font.
 * onBindViewHolder loads the typeface from the app assets under fontfile/ plus the item's file
 * name. A tap sends the row's current position to the context, which must implement Listener or
 * the cast throws. The listener gets an index, not a FontItem, so it has to read the same list the
 * adapter was given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.io.File;
import java.util.List;

/**
 * Font picker: each item shows a sample in its font. A tap reports the item's position to the
 * context, which implements Listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public interface Listener {
        void onFontSelected(int index);
    }

    public Context context;
    public List<FontItem> fonts;

    public FontAdapter(Context context, List<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.book_item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // A new Typeface is created from assets on every bind; an asset missing under fontfile/
        // makes createFromAsset throw a RuntimeException.
        holder.sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fontfile" + File.separator + fonts.get(position).getFileName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Listener) context).onFontSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView sample;

        public Holder(View itemView) {
            super(itemView);
            sample = itemView.findViewById(R.id.txt_font);
        }
    }
}
