/*
 * Implements a full-screen popup for underlines. onCreate checks six views in nested order: close
 * button, comment card, two images, the RecyclerView and the title. If all are present, it sets a
 * single click listener on the layout root. Otherwise it throws with the resource name of the
 * first missing view. Apart from the root, the found views are only checked and are not stored.
 */
package com.elderex.reader.dialog;

import actions.ButtonClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.elderex.reader.R;

import views.ViewBindings;

public class dialog_underline extends FullScreenPopupView {

    public dialog_underline(Context context) {
        super(context);
    }

    /**
     * The views are checked in nesting order; missingId ends up holding the ID of the first one
     * missing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate() {
        View popupImplView = getPopupImplView();
        int missingId;
        // Each lookup happens only when the previous one succeeded, so later views are never
        // looked up once an earlier one is missing.
        ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(popupImplView, R.id.button_close);
        if (buttonClose != null) {
            CardView buttonComment = (CardView) ViewBindings.findChildViewById(popupImplView, R.id.button_comment);
            if (buttonComment != null) {
                ImageView imgClose = (ImageView) ViewBindings.findChildViewById(popupImplView, R.id.img_close);
                if (imgClose != null) {
                    ImageView imgIdeas = (ImageView) ViewBindings.findChildViewById(popupImplView, R.id.img_ideas);
                    if (imgIdeas != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, R.id.recyclerView);
                        if (recyclerView != null) {
                            // The cast runs before the title check, so a root that is not a
                            // ConstraintLayout fails here with a ClassCastException even if
                            // title_ideas is missing.
                            ConstraintLayout layoutIdeas = (ConstraintLayout) popupImplView;
                            TextView titleIdeas = (TextView) ViewBindings.findChildViewById(popupImplView, R.id.title_ideas);
                            if (titleIdeas != null) {
                                // The listener is set on the whole root, so a tap anywhere on the
                                // popup that no child handles reaches it.
                                layoutIdeas.setOnClickListener(new ButtonClickListener(this, 5));
                                return;
                            }
                            // Each else branch sets missingId at the depth where a lookup failed,
                            // e.g. a missing img_ideas leaves the RecyclerView and title
                            // unchecked.
                            missingId = R.id.title_ideas;
                        } else {
                            missingId = R.id.recyclerView;
                        }
                    } else {
                        missingId = R.id.img_ideas;
                    }
                } else {
                    missingId = R.id.img_close;
                }
            } else {
                missingId = R.id.button_comment;
            }
        } else {
            missingId = R.id.button_close;
        }
        // Reached only when a lookup failed; a full success returns inside the nesting.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_underline;
    }
}
