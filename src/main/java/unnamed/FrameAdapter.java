/*
 * Binds QuoteItem entries to an image, loaded asynchronously with a placeholder, and an optional
 * lock mark. The public constructor fixes the frame layout and its placeholder; the protected one
 * lets subclasses pass another layout and placeholder and reuse the binding. The list is held by
 * reference, so appending to it and notifying updates what is shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.ArrayList;

/**
 * One frame picture per item, with the lock mark shown on frames whose lock flag is "on". It shows
 * items, the screen's own list (loadedItems holds the same pages), so adding a page and notifying
 * is enough.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    public Activity activity;
    public ArrayList<QuoteItem> items;
    public int itemLayout, placeholder;

    public FrameAdapter(Activity activity, ArrayList<QuoteItem> items, ArrayList<QuoteItem> loadedItems) {
        // The third list is not stored.
        this(activity, items, R.layout.billboard_item_frame, R.drawable.billboard_loader_landscap3);
    }

    protected FrameAdapter(Activity activity, ArrayList<QuoteItem> items, int itemLayout, int placeholder) {
        this.activity = activity;
        this.items = items;
        this.itemLayout = itemLayout;
        this.placeholder = placeholder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuoteItem item = items.get(position);
        Glide.with(activity).load(item.getImageUrl()).placeholder(placeholder).into(holder.image);
        // Layouts without tv_lock leave lock null, and such rows just skip the mark.
        if (holder.lock != null) {
            // Comparing in this order handles a null flag, and GONE is set explicitly so that a
            // recycled row does not keep a lock shown for another item.
            holder.lock.setVisibility("on".equals(item.getLockFlag()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View lock;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item);
            lock = itemView.findViewById(R.id.tv_lock);
        }
    }
}
