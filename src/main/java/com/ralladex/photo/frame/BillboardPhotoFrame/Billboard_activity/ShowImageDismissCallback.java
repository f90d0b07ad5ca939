package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import unnamed.AdManager;
import unnamed.FrameConfig;

/**
 * Runs after the ad for a locked frame: closes the preview unless the activity is finishing, then
 * stores that frame as the current one and loads it into the editor.
 */
public class ShowImageDismissCallback implements AdManager.AdCallback {

    public final ShowImageClickListener parent;

    public ShowImageDismissCallback(ShowImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {
        if (parent.activity != null && !parent.activity.isFinishing()) {
            parent.dialog.dismiss();
        }
        FrameConfig.currentFrameUrl = parent.editor.items.get(parent.position).getImageUrl();
        Glide.with(parent.editor)
                .load(parent.editor.items.get(parent.position).getImageUrl())
                .placeholder(R.drawable.billboard_loader_landscap3)
                .into(parent.editor.frameImage);
    }
}
