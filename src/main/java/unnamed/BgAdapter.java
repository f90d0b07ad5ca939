/*
 * Shows a horizontal row of drawable background images and reports a tap by its list index. The
 * hosting activity must implement Listener and receives the picked position; the activity resolves
 * which resource that position means.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.List;

/** A row of text backgrounds; a tap tells the activity (a Listener) which entry was picked. */
public class BgAdapter extends RecyclerView.Adapter<BgAdapter.Holder> {

    public interface Listener {
        void onBgSelected(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public Activity activity;
    public List<Integer> backgrounds;
    public Listener listener;

    public BgAdapter(Activity activity, List<Integer> backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
        // The cast fails with a ClassCastException at construction if the activity does not
        // implement Listener.
        this.listener = (Listener) activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so that its layout parameters apply, but it is
        // not attached, because RecyclerView attaches rows itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.billboard_row_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(backgrounds.get(position));
        // The position is captured at bind time, so a list changed without rebinding would report
        // the old index.
        holder.itemView.setOnClickListener(v -> listener.onBgSelected(position));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }
}
