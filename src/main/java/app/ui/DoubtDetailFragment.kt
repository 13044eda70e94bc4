/*
 * Shows one doubt (author, date, text, optional exam name, image and audio), lists its comments
 * and lets the user post a new comment. onCreateView builds DoubtDetailBinding by hand.
 * onViewCreated fills it from the "doubt" argument and asks CustomDoubtsViewModel for comments,
 * which come back through setDoubtComments. Posting goes through addDoubts: when pendingUploadUri
 * is set, ImageHelperViewModel uploads it first, and uploadedSuccessfully calls addDoubts again
 * with the uploaded path. After a post, doubtAddedSuccessfully resets the input and fetches the
 * comments again, and pendingAudioUrl carries the audio URL across that round trip.
 */
package app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.appx.core.activity.StreamingActivity
import com.appx.core.adapter.DoubtCommentActions
import com.appx.core.adapter.DoubtsCommentAdapter
import com.appx.core.model.AddDoubtCommentModel
import com.appx.core.model.AllRecordModel
import com.appx.core.model.DoubtCommentDataModel
import com.appx.core.model.DoubtExamDataModel
import com.appx.core.model.DoubtListDataModel
import com.appx.core.utils.StringUtils
import com.appx.core.viewmodel.CustomDoubtsViewModel
import com.appx.core.viewmodel.ImageHelperViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.canhub.cropper.CropImageView.Guidelines as B_2
import W1.u_2
import com.canhub.cropper.CropImageContractOptions as v_2
import com.canhub.cropper.CropImageOptions as w_2
import databinding.DoubtDetailBinding
import listener.DoubtCallback
import listener.UploadCallback

/**
 * The fragment is its own callback for doubt loading, comment row actions and uploads, so
 * view-model calls and the adapter receive this and results return to the overrides below.
 */
class DoubtDetailFragment : PagerSource(), DoubtCallback, DoubtCommentActions, UploadCallback {

    /**
     * Assigned in onViewCreated, so a callback reaching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CustomDoubtsViewModel

    lateinit var imageHelperViewModel: ImageHelperViewModel

    private lateinit var doubtsCommentAdapter: DoubtsCommentAdapter

    lateinit var cameraLauncher: ActivityResultLauncher<Any>

    lateinit var galleryLauncher: ActivityResultLauncher<Any>

    private lateinit var audioPickLauncher: ActivityResultLauncher<Any>

    lateinit var permissionLauncher: ActivityResultLauncher<Any>

    private var doubtExams: List<DoubtExamDataModel>? = null

    private var lastMessage: String? = null

    /**
     * Read from the fragment arguments in onViewCreated; its id keys every comment fetch in this
     * class.
     */
    lateinit var doubt: DoubtListDataModel

    /**
     * Built in onCreateView; every later method that touches views assumes it is set.
     */
    lateinit var binding: DoubtDetailBinding

    var selectedImageUri: Uri? = null

    /**
     * Holds the audio URL while an image upload is in flight so the second addDoubts call can
     * reuse it; reset to empty after a successful post.
     */
    var pendingAudioUrl: String = ""

    /**
     * When non-null, addDoubts uploads this image before posting; uploadedSuccessfully clears it
     * so the follow-up call posts instead of uploading again.
     */
    var pendingUploadUri: Uri? = null

    private lateinit var documentLauncher: ActivityResultLauncher<Any>

    /**
     * Registered in the property initializer, during construction; startImageCrop launches it and
     * crop results go to DoubtResultCallback with selector 1.
     */
    private val cropImageLauncher = registerForActivityResult<Any, Any>(u_2(0), DoubtResultCallback(this, 1))

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root itself.
        val view = inflater.inflate(2131558858, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these views fails at creation. Some, like this one, are required but not
        // kept in the binding.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131361910)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131361910)}"
            )
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131361954)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131361954)}"
            )
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131361955)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131361955)}"
            )
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131361956)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131361956)}"
            )
        val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362176)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362176)}"
            )
        val editText = ViewBindings.findChildViewById<EditText>(view, 2131362219)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362219)}"
            )
        ViewBindings.findChildViewById<FrameLayout>(view, 2131362223)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362223)}"
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362226)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362226)}"
            )
        val imageView3 = ViewBindings.findChildViewById<ImageView>(view, 2131362435)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362435)}"
            )
        val imageView4 = ViewBindings.findChildViewById<ImageView>(view, 2131362437)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362437)}"
            )
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362438)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362438)}"
            )
        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131362440)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362440)}"
            )
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362441)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362441)}"
            )
        val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131362529)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362529)}"
            )
        val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362851)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362851)}"
            )
        val button = ViewBindings.findChildViewById<Button>(view, 2131363509)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131363509)}"
            )
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363598)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131363598)}"
            )
        val separator = ViewBindings.findChildViewById<View>(view, 2131363902)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131363902)}"
            )
        val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131364314)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131364314)}"
            )
        ViewBindings.findChildViewById<TextView>(view, 2131364376)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131364376)}"
            )
        val imageView5 = ViewBindings.findChildViewById<ImageView>(view, 2131364487)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131364487)}"
            )
        val imageView6 = ViewBindings.findChildViewById<ImageView>(view, 2131364490)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131364490)}"
            )
        val textView6 = ViewBindings.findChildViewById<TextView>(view, 2131364517)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131364517)}"
            )
        // The root must be a RelativeLayout or the cast throws ClassCastException; arguments are
        // positional, so reordering them wires views to the wrong binding fields.
        this.binding = DoubtDetailBinding(
            view as RelativeLayout,
            imageView,
            textView,
            linearLayout,
            imageView2,
            editText,
            recyclerView,
            imageView3,
            imageView4,
            textView2,
            textView3,
            cardView,
            button,
            separator,
            textView4,
            imageView5,
            imageView6,
            textView6
        )
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each launcher gets its own DoubtResultCallback selector, 0 to 5 across the class,
        // although gallery and audio share one contract argument, and camera and document share
        // another.
        galleryLauncher = registerForActivityResult<Any, Any>(u_2(5), DoubtResultCallback(this, 2))
        cameraLauncher = registerForActivityResult<Any, Any>(u_2(6), DoubtResultCallback(this, 3))
        audioPickLauncher = registerForActivityResult<Any, Any>(u_2(5), DoubtResultCallback(this, 4))
        documentLauncher = registerForActivityResult<Any, Any>(u_2(6), DoubtResultCallback(this, 5))
        permissionLauncher = registerForActivityResult<Any, Any>(u_2(8), DoubtResultCallback(this, 0))
        // requireArguments throws IllegalStateException when no arguments were set, and the cast
        // throws if "doubt" is absent or of another type.
        doubt = requireArguments().get("doubt") as DoubtListDataModel
        val customDoubtsViewModel = ViewModelProvider(this).get(CustomDoubtsViewModel::class.java)
        viewModel = customDoubtsViewModel
        imageHelperViewModel = ViewModelProvider(this).get(ImageHelperViewModel::class.java)
        // Passes this as the callback, so the comment list returns through setDoubtComments.
        customDoubtsViewModel.getDoubtComments(this, doubt.id)
        val type = object : TypeToken<List<DoubtExamDataModel>>() {}.type
        // With no stored "DOUBT_EXAMS" value, getString gives null and Gson returns null for null
        // input, so doubtExams and examName both stay null.
        doubtExams = Gson().fromJson(prefs.getString("DOUBT_EXAMS", null), type)
        val examName = doubtExams?.let { list ->
            try {
                // Takes the first exam whose id equals doubt.examId. Example: ids [3, 7] with
                // examId 7 gives the second exam's name. With examId 9 the filtered list is empty,
                // [0] throws IndexOutOfBoundsException, the catch logs it and examName becomes
                // null.
                list.filter { doubtExamDataModel -> doubtExamDataModel.id == doubt.examId }[0]?.examName
            } catch (e: Exception) {
                val message = e.message
                logging.ErrorLogger.log(message)
                null
            }
        }
        binding.userNameText.text = doubt.userName
        binding.dateTimeText.text = StringUtils.formatDateTime(doubt.datetime)
        binding.doubtText.text = doubt.doubt
        // The label shows only when exams were loaded and a matching name was found; in every
        // other case it is GONE and takes no space.
        if (!StringUtils.isListEmpty(doubtExams) && examName != null) {
            binding.examNameText.apply {
                text = examName.toString()
                visibility = View.VISIBLE
            }
        } else {
            binding.examNameText.visibility = View.GONE
        }
        if (StringUtils.isNullOrEmpty(doubt.image)) {
            binding.doubtImageCard.visibility = View.GONE
        } else {
            // Glide.with(view) ties the load to the lifecycle of whatever hosts that view.
            Glide.with(binding.rootLayout).load(doubt.image).into(binding.doubtImage)
            binding.doubtImageCard.visibility = View.VISIBLE
        }
        // Each clickable view gets a DoubtClickListener bound to this fragment with its own
        // integer, 0 to 4.
        binding.doubtImage.setOnClickListener(DoubtClickListener(this, 0))
        if (StringUtils.isNullOrEmpty(doubt.audio)) {
            binding.playAudioButton.visibility = View.GONE
        } else {
            binding.playAudioButton.visibility = View.VISIBLE
            // The listener is attached only when an audio URL exists, matching the button's
            // visibility.
            binding.playAudioButton.setOnClickListener(DoubtClickListener(this, 1))
        }
        binding.addCommentButton.setOnClickListener(DoubtClickListener(this, 2))
        binding.attachImageButton.setOnClickListener(DoubtClickListener(this, 3))
        binding.recordAudioButton.setOnClickListener(DoubtClickListener(this, 4))
    }

    override fun setSelectedRecord(allRecordModel: AllRecordModel?) {
        // The record is stored in the view model before StreamingActivity is started.
        viewModel.setSelectedRecordVideo(allRecordModel)
        startActivity(Intent(activity, StreamingActivity::class.java))
    }

    override fun setTeachers(list: MutableList<*>?) {
        TODO("Not yet implemented")
    }

    override fun setDoubtList(list: MutableList<out Any?>?) {
        TODO("Not yet implemented")
    }

    override fun setDoubtExams(list: MutableList<out Any?>?) {
        TODO("Not yet implemented")
    }

    override fun doubtAddedSuccessfully(z: Boolean) {
        // The z flag is not checked. Every call clears the input, empties and hides the image
        // preview, drops the pending audio URL and fetches comments again so the new one appears.
        binding.commentInput.text.clear()
        binding.selectedImagePreview.setImageBitmap(null as Bitmap?)
        binding.selectedImagePreview.visibility = View.GONE
        pendingAudioUrl = ""
        viewModel.getDoubtComments(this, doubt.id)
    }

    override fun doubtDeletedSuccessfully(z: Boolean) {
        // Unlike adding, deletion reacts only when z is true; false shows no message and leaves
        // the list as it is.
        if (z) {
            Toast.makeText(requireContext(), "Comment Deleted Successfully", Toast.LENGTH_SHORT).show()
            viewModel.getDoubtComments(this, doubt.id)
        }
    }

    fun startImageCrop(imageUri: Uri?) {
    // A null Uri is ignored without feedback. Otherwise the crop screen opens with guidelines on
    // and PNG output, and its result reaches the callback registered for cropImageLauncher.
    if (imageUri != null) {
        val options = w_2().apply {
            guidelines = B_2.ON
            outputCompressFormat = Bitmap.CompressFormat.PNG
        }

        val cropOptionsBundle = v_2(imageUri, options)
        this.cropImageLauncher.launch(cropOptionsBundle)
    }
}

    override fun setDoubtComments(list: List<DoubtCommentDataModel?>?) {
        // Each call builds a fresh adapter and layout manager, replacing the previous list; an
        // empty or null list hides the recycler instead.
        if (!StringUtils.isListEmpty(list)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            // The list is cast to MutableList for the adapter, and this is passed so row actions
            // call back into the fragment.
            doubtsCommentAdapter = DoubtsCommentAdapter(list as MutableList<DoubtCommentDataModel?>, this)
            binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.commentsRecycler.adapter = doubtsCommentAdapter
        } else {
            binding.commentsRecycler.visibility = View.GONE
        }
    }

    override fun addDoubts(imageUrl: String, audioUrl: String) {
    // Stored first so the audio URL survives when this call only starts an upload.
    pendingAudioUrl = audioUrl

    // With an image pending, it is uploaded as .jpg and uploadedSuccessfully re-enters addDoubts
    // with the uploaded path. Example: addDoubts("", "a.mp3") with a pending Uri starts the
    // upload; uploadedSuccessfully("img/1.jpg") then calls addDoubts("img/1.jpg", "a.mp3"), which
    // posts.
    pendingUploadUri?.let { uri ->
        imageHelperViewModel.uploadByApi(this, ".jpg", uri, null)
    } ?: run {
        // The text is read at posting time, so after an upload it is whatever the input holds when
        // the upload finishes.
        val comment = binding.commentInput.text.toString()
        val newComment = AddDoubtCommentModel(
            doubt.id,
            comment,
            loginManager.getUserId(),
            loginManager.getName(),
            imageUrl,
            audioUrl
        )
        viewModel.addNewDoubtComment(this, newComment)
        // Hides the attachment area right after sending; the input text is cleared only later, in
        // doubtAddedSuccessfully.
        binding.attachmentLayout.visibility = View.GONE
        selectedImageUri = null
    }
}

    override fun uploadedSuccessfully(path: String) {
        // Cleared before re-entering addDoubts; if it stayed set, that call would start another
        // upload instead of posting.
        pendingUploadUri = null
        addDoubts(path, pendingAudioUrl)
    }
}
