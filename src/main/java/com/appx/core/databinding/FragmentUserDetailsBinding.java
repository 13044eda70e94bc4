/*
 * Inflates fragment_user_details unattached and keeps the root and the profile panel, which is
 * found once.
 */
package com.appx.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appx.core.R;

/**
 * Binding of fragment_user_details: a the profile panel.
 */
public final class FragmentUserDetailsBinding {
    public final View root;
    public final RelativeLayout a;

    private FragmentUserDetailsBinding(View root) {
        this.root = root;
        a = root.findViewById(R.id.profile_layout);
    }

    /**
     * The caller must add root to its parent.
     */
    public static FragmentUserDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentUserDetailsBinding(inflater.inflate(R.layout.fragment_user_details, parent, false));
    }
}
