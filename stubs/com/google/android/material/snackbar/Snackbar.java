// Stands in for material's Snackbar: a bar with a message and an action button, added at the bottom
// of the window's content view.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** The bar stays until its action is used; the duration is kept only as the caller's hint. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        View content = view.getRootView().findViewById(android.R.id.content);
        return new Snackbar(content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view.getRootView(), text);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    /** Background colour of the bar. */
    public Snackbar setBackgroundTint(int color) {
        bar.setBackgroundColor(color);
        return this;
    }

    /** Shows the bar. */
    public void show() {
        if (bar.getParent() == null)
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}
