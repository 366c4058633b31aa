/*
 * Lists the album's saved pictures from a list of file paths. Each row loads its path with Glide
 * into the row image. A tap turns the path at the row's current position into a File, then passes
 * its file uri, name, position and absolute path to the activity. The activity given must be a
 * Book_CreationActivity, since the tap casts it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_CreationActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per saved picture of the album. A tap hands the picture's uri, file name, position and
 * absolute path to Book_CreationActivity.onImageSelected.
 */
public class CreationImageAdapter extends RecyclerView.Adapter<CreationImageAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<String> imagePaths;

    public CreationImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.book_item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = imagePaths.get(position);
        // Glide loads straight from the path string, so the list holds the same local paths that
        // the tap wraps in File.
        Glide.with(activity).load(path).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Position is read at tap time, so a row rebound or moved since binding still
                // reports the path it now shows.
                int pos = holder.getAdapterPosition();
                File file = new File(imagePaths.get(pos));
                ((Book_CreationActivity) activity).onImageSelected(Uri.fromFile(file), file.getName(), pos, file.getAbsolutePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_creation);
        }
    }
}
