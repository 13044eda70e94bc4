/*
 * Holds the doubt-detail views that the caller has already found; unlike the lookup bindings, it
 * searches for nothing itself. Each field is final and set once in the constructor, so the binding
 * is meant to be built after inflation and kept for the fragment's view lifetime.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_doubt_detail, the views in id order (DoubtDetailFragment looks them up).
 */
public final class DoubtDetailBinding {
    public final RelativeLayout root;
    /** The view that Glide's requests follow: the root. */
    public final View rootLayout;
    public final ImageView attachImageButton;
    public final TextView attachmentText;
    public final LinearLayout attachmentLayout;
    public final EditText commentInput;
    public final RecyclerView commentsRecycler;
    public final ImageView doubtImage;
    public final ImageView playAudioButton;
    public final TextView doubtText;
    public final TextView examNameText;
    public final CardView doubtImageCard;
    public final Button addCommentButton;
    public final TextView dateTimeText;
    public final ImageView selectedImagePreview;
    public final ImageView recordAudioButton;
    public final TextView userNameText;

    /**
     * Arguments come in the layout's id order, so they must match the caller's lookup order
     * exactly; swapping two arguments of the same type, such as two ImageViews or two TextViews,
     * still compiles but binds the wrong views.
     */
    public DoubtDetailBinding(RelativeLayout root, ImageView attachImageButton, TextView attachmentText,
            LinearLayout attachmentLayout, ImageView attachmentIcon, EditText commentInput, RecyclerView commentsRecycler,
            ImageView doubtImage, ImageView playAudioButton, TextView doubtText, TextView examNameText,
            CardView doubtImageCard, Button addCommentButton, View separator, TextView dateTimeText,
            ImageView selectedImagePreview, ImageView recordAudioButton, TextView userNameText) {
        this.root = root;
        // rootLayout is the same object as root, typed as View; any change made through one
        // reference shows through the other.
        rootLayout = root;
        this.attachImageButton = attachImageButton;
        this.attachmentText = attachmentText;
        this.attachmentLayout = attachmentLayout;
        this.commentInput = commentInput;
        this.commentsRecycler = commentsRecycler;
        this.doubtImage = doubtImage;
        this.playAudioButton = playAudioButton;
        this.doubtText = doubtText;
        this.examNameText = examNameText;
        this.doubtImageCard = doubtImageCard;
        this.addCommentButton = addCommentButton;
        this.dateTimeText = dateTimeText;
        this.selectedImagePreview = selectedImagePreview;
        this.recordAudioButton = recordAudioButton;
        this.userNameText = userNameText;
    }
}
