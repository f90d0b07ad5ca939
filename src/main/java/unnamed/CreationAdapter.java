/*
 * Lists saved pictures by file path, loading each with Glide. A tap does two things in order: it
 * stores the path in Billboard_CreationActivity's static lastImagePath, then calls that activity's
 * shareImage with a file Uri, the path, the position and the image MIME type. The adapter
 * therefore only works inside that activity.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_CreationActivity;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;
import java.util.ArrayList;

/**
 * My creations: one saved picture per item. A tap keeps its path for the preview's delete and
 * hands it to the creations screen's shareImage.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<String> paths;

    public CreationAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.billboard_item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = paths.get(position);
        // Glide is given the path directly, so the file is read from local storage.
        Glide.with(activity).load(path).into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            // The path is stored before shareImage runs, so anything shareImage starts can already
            // read it; being static, it stays set after this adapter is gone.
            Billboard_CreationActivity.lastImagePath = path;
            ((Billboard_CreationActivity) activity).shareImage(Uri.fromFile(new File(path)), path, position, "image/*");
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * The layout must contain creation_image, otherwise binding fails with a NullPointerException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.creation_image);
        }
    }
}
