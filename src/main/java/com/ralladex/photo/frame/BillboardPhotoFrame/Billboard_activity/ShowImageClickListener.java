/*
 * Handles the show button of a locked frame's preview dialog: it holds the editor, activity,
 * dialog and list position, and on click starts a rewarded ad whose ShowImageDismissCallback later
 * closes the dialog and applies that frame.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import unnamed.AdManager;

public class ShowImageClickListener implements View.OnClickListener {

    public final Billboard_EditActivity editor;
    public final Activity activity;
    public final Dialog dialog;
    public final int position;

    public ShowImageClickListener(Billboard_EditActivity host, Activity act, Dialog dlg, int pos) {
        this.editor = host;
        this.activity = act;
        this.dialog = dlg;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        AdManager.showRewardedAd(activity, new ShowImageDismissCallback(this));
    }
}
