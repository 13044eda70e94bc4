/*
 * Handles a click on one of three filter tabs. The tab chosen by index gets the selected
 * background resource and the other two turn white. The search box is shown, the tab's text
 * becomes the fragment's filterText, and the first shared flag is set true. Index 0 picks the
 * first tab, 1 the second, and any other value the third.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class FilterTabClickListener implements View.OnClickListener {
    public final int index;
    public final FilterFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final EditText searchBox;
    /**
     * Shared by reference with whoever built the listener, so setting element 0 is visible to that
     * caller after a click; the array needs at least one element.
     */
    public final Boolean[] selectionFlags;

    public FilterTabClickListener(FilterFragment filterFragment, TextView textView1, TextView textView2, TextView textView3, EditText editText, Boolean[] boolArray, int i) {
        this.index = i;
        this.fragment = filterFragment;
        this.tabOne = textView1;
        this.tabTwo = textView2;
        this.tabThree = textView3;
        this.searchBox = editText;
        this.selectionFlags = boolArray;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        TextView btn1;
        // The branches differ only in which tab is highlighted and whose text is copied, so each
        // click overwrites any earlier choice.
        switch (n) {
            case 0:
                FilterFragment filterFragment = this.fragment;
                this.tabOne.setBackgroundResource(2131232058);
                btn1 = this.tabTwo;
                btn1.setBackgroundColor(Color.WHITE);
                btn1 = this.tabThree;
                btn1.setBackgroundColor(Color.WHITE);
                this.searchBox.setVisibility(View.VISIBLE);
                filterFragment.filterText = this.tabOne.getText().toString();
                Boolean[] arr = this.selectionFlags;
                arr[0] = true;
                break;
            case 1:
                btn1 = this.tabOne;
                btn1.setBackgroundColor(Color.WHITE);
                this.tabTwo.setBackgroundResource(2131232058);
                btn1 = this.tabThree;
                btn1.setBackgroundColor(Color.WHITE);
                filterFragment = this.fragment;
                filterFragment.filterText = this.tabTwo.getText().toString();
                this.searchBox.setVisibility(View.VISIBLE);
                arr = this.selectionFlags;
                arr[0] = true;
                break;
            default:
                btn1 = this.tabOne;
                btn1.setBackgroundColor(Color.WHITE);
                btn1 = this.tabTwo;
                btn1.setBackgroundColor(Color.WHITE);
                this.tabThree.setBackgroundResource(2131232058);
                filterFragment = this.fragment;
                filterFragment.filterText = this.tabThree.getText().toString();
                this.searchBox.setVisibility(View.VISIBLE);
                arr = this.selectionFlags;
                arr[0] = true;
        }
    }
}
