/*
 * Shows each font as a sample text set in its own typeface, loaded from the assets folder
 * "fontfile". A tap passes the font's position to the hosting activity, which must implement
 * Listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;
import java.util.List;

/** A row of font samples; a tap tells the activity (a Listener) which font was picked. */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public interface Listener {
        void onFontSelected(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public Activity activity;
    public List<TextData.Font> fonts;
    public Listener listener;

    public FontAdapter(Activity activity, List<TextData.Font> fonts) {
        this.activity = activity;
        this.fonts = fonts;
        // The cast throws a ClassCastException at construction if the activity does not implement
        // Listener.
        this.listener = (Listener) activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.billboard_row_font, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The row layout's root must be a TextView.
        TextView sample = (TextView) holder.itemView;
        // A file named "a.ttf" is read from the asset path "fontfile/a.ttf"; a missing file makes
        // createFromAsset throw, and a new Typeface is made on every bind.
        sample.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fontfile" + File.separator + fonts.get(position).getFileName()));
        // The position is captured at bind time.
        sample.setOnClickListener(v -> listener.onFontSelected(position));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
