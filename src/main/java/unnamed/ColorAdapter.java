/*
 * Shows the colours from a ColorSource as plain swatches and sends the tapped colour, not its
 * position, to the activity. The hosting activity must implement Listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

/** A row of colour swatches; a tap hands the activity (a Listener) the colour itself. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface Listener {
        void onColorSelected(int color);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public Activity activity;
    public int[] colors;
    public Listener listener;

    public ColorAdapter(Activity activity, ColorSource source) {
        this.activity = activity;
        // The colours are read once at construction; later changes to the source are not seen.
        this.colors = source.getColors();
        // The cast throws a ClassCastException at construction if the activity does not implement
        // Listener.
        this.listener = (Listener) activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.billboard_row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The swatch is the row's own background, so the row layout needs no child views.
        holder.itemView.setBackgroundColor(colors[position]);
        // The listener receives the ARGB int itself, for example Color.WHITE for the second
        // swatch.
        holder.itemView.setOnClickListener(v -> listener.onColorSelected(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
