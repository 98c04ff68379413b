/*
 * A plain View here; the real AdView is a ViewGroup.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdLoadRequest;

/**
 * Stand-in for the ad library's banner view: a plain, empty view in the layout. A request loads
 * nothing.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner ad; the stand-in shows none. */
    public void b(AdLoadRequest request) {
    }
}
