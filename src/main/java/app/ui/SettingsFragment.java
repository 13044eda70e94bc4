/*
 * Builds the settings list in code: a vertical column of text rows, one per string in the
 * settings_rows array, wrapped in a scroll view so a long list can scroll. Each row gets its own
 * SettingsClickListener, built with this fragment and the row's index.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.appx.core.R;

/**
 * The settings screen: one row per entry of settings_rows, each handled by SettingsClickListener
 * with its position.
 */
public class SettingsFragment extends PagerSource {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        String[] labels = getResources().getStringArray(R.array.settings_rows);
        // Converts 16 density-independent pixels to pixels, truncated. For example, density 2.0
        // gives 32 and density 1.5 gives 24, so the padding keeps the same physical size on any
        // screen.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(inflater.getContext());
            row.setText(labels[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new SettingsClickListener(this, i));
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(rows);
        return scroll;
    }
}
