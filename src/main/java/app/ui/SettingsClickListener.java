/*
 * Handles taps on the settings rows, and the index given at construction picks the action. Index 0
 * opens the image upload screen, and 1 opens the social links held by the common view model. Index
 * 2 launches with the default text and falls back to empty text if anything throws. Index 7 calls
 * launchDefault, and every other index launches with empty text. All branches use the owner's
 * mContext, except 1, which uses getActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.appx.core.activity.UploadImageActivity;
import com.appx.core.utils.StringUtils;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch. Values 3 to 6, 8, 9 and anything above 9 behave the same way.
     */
    public final int index;

    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) 
    {
        this.index = i;
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(android.view.View view) 
    {
        switch (this.index) {
            case 0:
                SettingsFragment ok = this.owner;
                ok.startActivity(new Intent(ok.mContext, UploadImageActivity.class));
                return;
            case 1:
                SettingsFragment ok2 = this.owner;
                StringUtils.openSocialLinks(ok2.getActivity(), ok2.commonViewModel.getSocialLinks());
                return;
            case 2:
                // The owner is read as PagerSource here because mContext is reached through that
                // type.
                PagerSource ok3 = this.owner;
                try {
                    Context context = ok3.mContext;
                    // If getDefaultText or the launch throws, the catch below launches again with
                    // empty text and then prints the stack trace.
                    StringUtils.launchWithText(context, StringUtils.getDefaultText(context));
                    return;
                } catch (Exception e) {
                    Context context2 = ok3.mContext;
                    StringUtils.launchWithText(context2, "");
                    e.printStackTrace();
                    return;
                }
            case 3:
                PagerSource ok4 = this.owner;
                Context context3 = ok4.mContext;
                StringUtils.launchWithText(context3, "");
                return;
            case 4:
                PagerSource ok5 = this.owner;
                Context context4 = ok5.mContext;
                StringUtils.launchWithText(context4, "");
                return;
            case 5:
                PagerSource ok6 = this.owner;
                Context context5 = ok6.mContext;
                StringUtils.launchWithText(context5, "");
                return;
            case 6:
                PagerSource ok7 = this.owner;
                Context context6 = ok7.mContext;
                StringUtils.launchWithText(context6, "");
                return;
            case 7:
                PagerSource ok8 = this.owner;
                // Only index 7 uses launchDefault instead of launchWithText.
                StringUtils.launchDefault(ok8.mContext);
                return;
            case 8:
                PagerSource ok9 = this.owner;
                Context context7 = ok9.mContext;
                StringUtils.launchWithText(context7, "");
                return;
            case 9:
                PagerSource ok10 = this.owner;
                Context context8 = ok10.mContext;
                StringUtils.launchWithText(context8, "");
                return;
            // Any index outside 0 to 9 also launches with empty text.
            default:
                PagerSource ok11 = this.owner;
                Context context9 = ok11.mContext;
                StringUtils.launchWithText(context9, "");
                return;
        }
    }
}
