/*
 * Binds CategoryItem entries to a thumbnail and a name, loading the image asynchronously with a
 * placeholder shown until it arrives. It sets no click handling, so taps are picked up by a touch
 * listener on the RecyclerView, such as RecyclerItemClickListener. Both constructors keep only the
 * activity and the main list.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.ArrayList;

/**
 * One category per item: its thumbnail and its name. The third argument, the list's label or its
 * sub-categories, changes nothing in how an item looks; taps are read by the screens.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public Activity activity;
    public ArrayList<CategoryItem> categories;

    /**
     * The label argument is accepted but not stored.
     */
    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> categories, String label) {
        this.activity = activity;
        this.categories = categories;
    }

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> categories, ArrayList<CategoryItem> subCategories) {
        // The cast selects the String constructor; a bare null would match both three-argument
        // constructors and not compile. The subCategories list is dropped.
        this(activity, categories, (String) null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.billboard_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        // Glide.with(activity) ties the load to the activity's lifecycle, so loads stop when the
        // screen is destroyed; a recycled row shows the placeholder until its new image arrives.
        Glide.with(activity).load(category.getImageUrl()).placeholder(R.drawable.billboard_loader_landscap).into(holder.image);
        holder.name.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in billboard_item_category, otherwise these fields are null and
            // binding fails with a NullPointerException.
            image = itemView.findViewById(R.id.iv_item);
            name = itemView.findViewById(R.id.tv_item);
        }
    }
}
