/*
 * Finds every view of the account screens once, by id under the given inflated root, and keeps
 * them in final fields so fragments never search the tree again. A single class serves five
 * layouts, so a fragment may only use the fields its own layout defines. The views are plain View
 * where callers only toggle visibility or clicks, and typed widgets where text or input is read.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;
import com.devlomi.record_view.RecordView;

/**
 * View binding of the account screens' layouts (fragment_purchases, fragment_profile, fragment_profile_edit,
 * fragment_doubts, fragment_recording): each field is the view of that id, null where the layout has none.
 */
public final class AccountBinding {
    /**
     * The inflated layout itself; all lookups below search only beneath it.
     */
    public final View root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View progress;
    public final View noDataLayout;
    public final TextView infoText;
    public final View contentGroup;
    public final View errorLayout;
    public final View retryButton;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView usernameText;
    public final TextView districtText;
    public final TextView infoOneText;
    public final TextView infoTwoText;
    public final View passwordLabel;
    /**
     * Typed as EditText so the entered text can be read back.
     */
    public final EditText passwordInput;
    public final View aadhaarLayout;
    public final TextView aadhaarStatusText;
    public final View uploadAadhaarButton;
    public final View messageInput;
    public final View gifView;
    /**
     * A RecordView from the record_view library rather than a plain View, so its recording
     * callbacks can be set.
     */
    public final RecordView recordButton;

    /**
     * findViewById is generic, so each assignment casts to the field's type; a view of another
     * class under that id throws ClassCastException here, when the binding is built, not later
     * when it is used.
     */
    public AccountBinding(View root) {
        this.root = root;
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        progress = root.findViewById(R.id.progress);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        infoText = root.findViewById(R.id.infoText);
        contentGroup = root.findViewById(R.id.contentGroup);
        errorLayout = root.findViewById(R.id.errorLayout);
        retryButton = root.findViewById(R.id.retryButton);
        nameText = root.findViewById(R.id.nameText);
        phoneText = root.findViewById(R.id.phoneText);
        emailText = root.findViewById(R.id.emailText);
        usernameText = root.findViewById(R.id.usernameText);
        districtText = root.findViewById(R.id.districtText);
        infoOneText = root.findViewById(R.id.infoOneText);
        infoTwoText = root.findViewById(R.id.infoTwoText);
        passwordLabel = root.findViewById(R.id.passwordLabel);
        passwordInput = root.findViewById(R.id.passwordInput);
        aadhaarLayout = root.findViewById(R.id.aadhaarLayout);
        aadhaarStatusText = root.findViewById(R.id.aadhaarStatusText);
        uploadAadhaarButton = root.findViewById(R.id.uploadAadhaarButton);
        messageInput = root.findViewById(R.id.messageInput);
        gifView = root.findViewById(R.id.gifView);
        recordButton = root.findViewById(R.id.recordButton);
    }
}
