/*
 * A BaseAdapter for a grid or list of effect icons, where the icon ids come from the caller and
 * only one position is highlighted. The caller changes the highlight with setSelectedPosition and
 * must then ask the view to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.ArrayList;

/** The editor's effect strip: one icon per effect, the selected one on a highlighted background. */
public class EffectAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> icons;
    /**
     * The value -1 matches no position, so nothing is highlighted at first.
     */
    public int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    public void setSelectedPosition(int position) {
        // This only stores the value; views change once notifyDataSetChanged or a redraw makes
        // getView run again.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when there is one; the row layout's root must be an ImageView.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.billboard_row_effect, parent, false));
        view.setImageResource(icons.get(position));
        // Both branches set a background, because a recycled view still shows the last background
        // it was given.
        view.setBackgroundResource(position == selectedPosition ? R.color.billboard_selected : R.color.billboard_unselected);
        return view;
    }
}
