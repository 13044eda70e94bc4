/*
 * Robolectric tests for DoubtDetailFragment, reached by seeding a doubt in the Firebase Realtime
 * Database, opening AccountActivity's doubts tab and clicking the list's first row. open() seeds
 * the user's preferences and the doubt, waits for the exam list to be saved, and stores the
 * activity, fragment and binding in fields shared by the tests. It also waits until the comments
 * are loaded from the mock server or the comment list is hidden. The tests cover showing a doubt,
 * posting comments with an uploaded image or recorded audio, naming the exam from the saved exams,
 * deleting a comment, picking images through the cropper, and media playback. The main looper is
 * idled by hand wherever a click or layout is posted instead of run at once.
 */
package app.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.*;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImageActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import app.data.prefs.AppSettings;
import databinding.DoubtDetailBinding;

@RunWith(RobolectricTestRunner.class)
public class DoubtDetailFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    /**
     * A doubt with exam id e1, an image URL and an audio URL; the tests compare these URLs with
     * intent extras and the shadow media player, not with downloaded content.
     */
    private static final String DOUBT = "{'examId':'e1','userName':'Ravi','datetime':'2024-05-01 14:30:00','title':'Motion',"
            + "'doubt':'Why?','image':'http://127.0.0.1:1/d.png','audio':'http://127.0.0.1:1/d.mp3','approvalFlag':0}";
    /**
     * Assigned by open(), which every test calls first.
     */
    private AccountActivity activity;
    private DoubtDetailFragment f;
    private DoubtDetailBinding b;

    /** The start's doubts list holding the one doubt (and the exams loaded), its row clicked; the comments loaded. */
    private void open(String key, String doubt) {
        // userId "1" and the name in USER_DETAILS come back in the body of each posted comment.
        AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("userId", "1")
                .putString("USER_DETAILS", "{'name':'Asha Verma'}").apply();
        // Clearing the node first leaves only this doubt in the list, so row 0 is always the doubt
        // just written.
        FirebaseDatabase.getInstance().getReference("doubts").setValue(null);
        // Gson parses the single-quoted JSON into a Map, the form setValue stores as child values.
        FirebaseDatabase.getInstance().getReference("doubts/" + key).setValue(new Gson().fromJson(doubt, Map.class));
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.tab_doubts).performClick();
        // The doubts screen saves DOUBT_EXAMS once its exam request returns; waiting for it lets
        // the detail screen read the exam names when it opens.
        ApiServerRule.await(() -> AppSettings.getPreferences(activity).contains("DOUBT_EXAMS"));
        ((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        idle();
        f = (DoubtDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
        b = f.binding;
        // A doubt without comments hides the list and never gets an adapter, so either condition
        // ends the wait.
        ApiServerRule.await(() -> b.commentsRecycler.getAdapter() != null || b.commentsRecycler.getVisibility() == GONE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the adapter is set, which holds whenever comments were loaded.
     */
    private int count() {
        return b.commentsRecycler.getAdapter().getItemCount();
    }

    /**
     * Idles first so the recycler has laid out its rows; otherwise
     * findViewHolderForAdapterPosition can return null.
     */
    private void clickInRow(int position, int id) {
        idle();
        b.commentsRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** The body of the next request to the path. */
    private String body(String path) throws InterruptedException {
        okhttp3.mockwebserver.RecordedRequest request;
        do {
            request = api.server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith(path));
        return request.getBody().readUtf8();
    }

    @Test
    public void openingADoubtShowsItAndItsComments() {
        open("d1", DOUBT);
        assertEquals("Ravi", b.userNameText.getText().toString());
        // The stored datetime is shown as day, short month name and year, followed by 12-hour time
        // with AM/PM.
        assertEquals("01 May 2024, 02:30 PM", b.dateTimeText.getText().toString());
        assertEquals("Why?", b.doubtText.getText().toString());
        assertEquals(VISIBLE, b.doubtImageCard.getVisibility());
        assertEquals(VISIBLE, b.playAudioButton.getVisibility());
        // The server returns two comments for doubt d1.
        assertEquals(2, count());
    }

    @Test
    public void aBareDoubtHidesExamImageAudioAndTheEmptyCommentList() {
        // Exam e7 is absent from the saved exams, and the doubt has no image, audio or comments,
        // so all four views are hidden.
        open("d9", "{'examId':'e7','userName':'Ravi','title':'Bare','doubt':'?','approvalFlag':0}");
        assertEquals(GONE, b.examNameText.getVisibility());
        assertEquals(GONE, b.doubtImageCard.getVisibility());
        assertEquals(GONE, b.playAudioButton.getVisibility());
        assertEquals(GONE, b.commentsRecycler.getVisibility());
    }

    @Test
    public void addingACommentPostsItAndAPickedImageIsUploadedFirst() throws Exception {
        open("d1", DOUBT);
        b.commentInput.setText("Thanks!");
        b.addCommentButton.performClick();
        // The comment counts as added once the list grows to 3 and the input is emptied. The body
        // carries the doubt key, text, user id and name, with empty image and audio strings.
        ApiServerRule.await(() -> count() == 3 && b.commentInput.getText().length() == 0);
        assertEquals("{\"doubtId\":\"d1\",\"comment\":\"Thanks!\",\"userId\":\"1\",\"userName\":\"Asha Verma\",\"image\":\"\","
                + "\"audio\":\"\"}", body("/doubt_comments/add"));

        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), "jpeg bytes".getBytes());
        // With a pending image, the file is uploaded before the comment is posted, and the
        // comment's image field holds the server's /uploads URL. Afterwards the pending URI is
        // cleared and the preview is hidden.
        f.setPendingUploadUri(Uri.fromFile(picked));
        b.commentInput.setText("See the figure");
        b.addCommentButton.performClick();
        ApiServerRule.await(() -> count() == 4);
        assertTrue(body("/upload").contains("jpeg bytes"));
        assertEquals(api.server.url("/uploads?name=1-upload.jpg").toString(),
                new Gson().fromJson(body("/doubt_comments/add"), JsonObject.class).get("image").getAsString());
        assertNull(f.getPendingUploadUri());
        assertEquals(GONE, b.selectedImagePreview.getVisibility());
    }

    @Test
    public void theDoubtsScreensSavedExamsNameTheDoubtsExam() {
        open("d1", DOUBT);
        // The two saved exams map e1 to "NEET", which is shown in the exam name view.
        assertEquals("[{\"id\":\"e1\",\"examName\":\"NEET\"},{\"id\":\"e2\",\"examName\":\"JEE Main\"}]",
                f.prefs.getString("DOUBT_EXAMS", ""));
        assertEquals("NEET", b.examNameText.getText().toString());
        assertEquals(VISIBLE, b.examNameText.getVisibility());
    }

    @Test
    public void aVoiceNoteGoesWithOneCommentOnly() throws Exception {
        open("d1", DOUBT);
        // The pending audio URL goes with the first post only; the second post, also sent with
        // empty text, has an empty audio field.
        f.setPendingAudioUrl("http://127.0.0.1:1/v.m4a");
        b.addCommentButton.performClick();
        ApiServerRule.await(() -> count() == 3);
        b.addCommentButton.performClick();
        ApiServerRule.await(() -> count() == 4);
        assertTrue(body("/doubt_comments/add").contains("v.m4a"));
        assertTrue(body("/doubt_comments/add").contains("\"audio\":\"\""));
    }

    @Test
    public void deletingOwnCommentToastsAndReloads() {
        open("d1", DOUBT);
        idle();
        // Row 1 hides its delete button, and row 0 (the deletable comment) shows it; deleting
        // leaves one comment and shows a toast.
        assertEquals(GONE, b.commentsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.doubt_comment_delete).getVisibility());
        clickInRow(0, R.id.doubt_comment_delete);
        ApiServerRule.await(() -> count() == 1);
        assertEquals("Comment Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Robolectric decodes no image from a file descriptor (the cropper's provider file): read it as a stream. */
    @Implements(ImageDecoder.class)
    public static class FdDecoder extends ShadowImageDecoder {
        /**
         * FileInputStream only wraps the descriptor, and the image is then read in 4096-byte
         * chunks by the stream-based decoder.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[4096], animated, source);
        }
    }

    @Test
    @Config(shadows = FdDecoder.class)
    public void galleryAndCameraImagesGoThroughTheCropperToThePreview() throws Exception {
        open("d1", DOUBT);
        ShadowActivity screen = shadowOf(activity);
        // Dialog item 0 starts the gallery pick with ACTION_GET_CONTENT; a 40 by 30 PNG written to
        // the cache is returned as the pick's result.
        b.attachImageButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick's result starts the cropper for a result; the test runs that activity itself
        // and returns its result to the host screen.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // Sets the cropper's static maximum texture size before its activity loads the image.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 2048);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper loads the image asynchronously, so cropping only starts once its view has an
        // image URI; the result is ready once the activity is finishing.
        ApiServerRule.await(() -> ((CropImageView) cropper.findViewById(com.canhub.cropper.R.id.cropImageView)).getImageUri() != null);
        cropper.cropImage();
        ApiServerRule.await(cropper::isFinishing);
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertNotNull(b.selectedImagePreview.getDrawable());
        assertNotNull(f.getPendingUploadUri());
        assertEquals(VISIBLE, b.selectedImagePreview.getVisibility());
        assertEquals(VISIBLE, b.attachmentLayout.getVisibility());

        b.attachImageButton.performClick();
        // Dialog item 1 starts ACTION_IMAGE_CAPTURE. A thumbnail bitmap in the "data" extra also
        // sends the image to the cropper.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        screen.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(CropImageActivity.class.getName(), screen.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theDoubtsImageOpensFullScreenItsAudioPlaysAndARecordingIsAttached() throws Exception {
        open("d1", DOUBT);
        // Tapping the doubt's image opens the full-screen viewer with the doubt's image URL in the
        // "image" extra.
        b.doubtImage.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/d.png", full.getStringExtra("image"));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects the shadow of each player created. Registering media info for the
        // audio URL (1000 ms long) lets the shadow player prepare, and after idling the first
        // player is STARTED.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/d.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        b.playAudioButton.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Recording asks for RECORD_AUDIO first; after the grant and the forwarded result, the
        // record button is selected.
        b.recordAudioButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertTrue(b.recordAudioButton.isSelected());
        // The recording file is written before stopping, so the upload that stopping starts has
        // bytes to send. The pending audio URL ends in "-upload.m4a" once that upload returns, and
        // the attachment area is shown.
        Files.write(new File(activity.getCacheDir(), "doubt_audio.m4a").toPath(), "voice".getBytes());
        b.recordAudioButton.performClick();
        assertFalse(b.recordAudioButton.isSelected());
        ApiServerRule.await(() -> f.getPendingAudioUrl().endsWith("-upload.m4a"));
        assertEquals(VISIBLE, b.attachmentLayout.getVisibility());
    }

    @Test
    public void aCommentsVideoOpensThePlayer() {
        open("d1", DOUBT);
        // Row 1's record button opens StreamingActivity and saves the comment's video path in
        // SELECTED_RECORD_VIDEO.
        clickInRow(1, R.id.doubt_comment_record);
        assertEquals(StreamingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppSettings.getPreferences(activity).getString("SELECTED_RECORD_VIDEO", "").contains("videos/laws-of-motion.mp4"));
    }
}
