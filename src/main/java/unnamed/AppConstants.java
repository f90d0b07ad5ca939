/*
 * Holds values that several screens read and write, plus a touch listener that turns taps and long
 * presses on list rows into item callbacks. selectedFrameId and the language value are static and
 * read at request time. The listener inspects the raw touch events of a RecyclerView, finds the
 * row under the finger, and reports it with that row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/** Values shared by the screens, the request's language and the list item tap listener. */
public class AppConstants {

    /** The id of the frame chosen in the editor, sent with its download count. */
    public static String selectedFrameId;

    public static class ConfigKeys {

        /** The request's lang_code: the device's language. */
        public static String getLanguage() {
            // The value is read at each call, so a change of device language is picked up by the
            // next request.
            return Locale.getDefault().getLanguage();
        }
    }

    /** Reports a tap, and a long press, on a list item with the item's view and adapter position. */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        /**
         * The screen implements both callbacks; a tap and a long press are reported separately.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onItemLongClick(View view, int position);
        }

        private final OnItemClickListener listener;
        private final GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
            this.listener = listener;
            // The detector recognises the gesture, and the callbacks below decide which row it
            // landed on.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the lift of
                    // a single tap, which is what onInterceptTouchEvent waits for before reporting
                    // a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press fires from the detector while the finger is still down, so the
                    // row is looked up again from the press position; a press between rows finds
                    // no child and reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Because the && stops at a null child, the detector only receives events that land on
            // a row; a touch that starts between rows never reaches it.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                // Returning true takes the tap's remaining events away from the row's own views.
                return true;
            }
            return false;
        }
    }
}
