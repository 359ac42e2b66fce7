/*
 * Exercises the profile editing screen against the test backend. It covers the text fields and the
 * marital-status wheel, a server-side refusal, the two photo grids with add, drag, avatar and
 * delete, and a video upload from the album. Each test logs in and opens the screen through open,
 * then acts on its views. It reads the stored profile back with a separate Device posting to the
 * info endpoint, so it checks what the backend kept rather than only what the screen shows. The
 * photo-grid helpers force a layout before looking up a cell, and pick plays the gallery's part so
 * the picker screens can finish.
 */
package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.SignCodec;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.invite.MediaInfo;
import com.ellefen.baisheng.ui.chat.VideoPlayerActivity;
import com.ellefen.baisheng.ui.detail.EditInfoActivity;
import com.ellefen.baisheng.ui.detail.adapter.PhotoEditAdapter;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.ellarex.library.adapter.base.BaseItemDraggableAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

public class EditInfoTest extends JobTest {
    private static final String MY_INFO = "http://server.example:9092/apolloplatform/setting/myinfo.json";
    private static final String UPDATE = "http://server.example:9092/apolloplatform/setting/updatemyinfo.json";

    /**
     * Registers a fresh user with a fixed nickname; the overload below waits for that same
     * nickname, so the two must agree.
     */
    private EditInfoActivity open() {
        return open(Device.register("my-phone", "阿明", 0, 28));
    }

    /**
     * Opens the screen from the person tab. It returns once the nickname field holds the
     * registered nickname, which is the sign that the user's info has loaded into the form.
     */
    private EditInfoActivity open(Device me) {
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("my page", () -> main.findViewById(R.id.person_fragment_ll_person_user) != null);
        tap(main.findViewById(R.id.person_fragment_ll_person_user));
        EditInfoActivity edit = waitForNext(main, EditInfoActivity.class);
        waitUntil("my info", () -> ((EditText) edit.findViewById(R.id.edit_info_et_nickname)).getText().toString().equals("阿明"));
        return edit;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads userBase from the info endpoint through a new Device, bypassing the screen.
     */
    private JsonObject myBase() {
        return new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail").getAsJsonObject("userBase");
    }

    /**
     * Counts the cells in the photo grid; a user with no photos has two, the avatar cell and the
     * add cell.
     */
    private static int cells(EditInfoActivity edit) {
        return ((RecyclerView) edit.findViewById(R.id.edit_info_rv_photos)).getAdapter().getItemCount();
    }

    /**
     * Measures and lays out the grid at a fixed 480 by 1000 before the lookup so the holder for
     * position is bound. A position with no bound holder would make the lookup return null.
     */
    private static View cell(EditInfoActivity edit, int position, int id) {
        RecyclerView rv = edit.findViewById(R.id.edit_info_rv_photos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Picks the photo in the picker as a user would: album, then the gallery answers with a real small image. */
    private static void pick(EditInfoActivity edit) throws Exception {
        GetPhotoActivity picker = waitForNext(edit, GetPhotoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        // The album button must start an ACTION_PICK for a result; its intent is reused below to
        // deliver the answer.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 8 by 8 PNG in the cache dir gives the picker an image it can decode, returned as
        // a file URI.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void editTheFieldsPickTheMaritalStatusAndSave() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // Stores relationship id 33 before the screen opens, so the marital field starts at the
        // label for it.
        me.post(UPDATE, "uploadInfoParams", "{\"relationshipId\":\"33\"}");
        EditInfoActivity edit = open(me);
        assertTrue(shows(edit.findViewById(R.id.edit_info_tv_marital), "恋爱中"));
        tap(edit.findViewById(R.id.edit_info_tv_marital));
        // Runs pending main-thread work so the dialog fragment is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("ageSelectDialog")).getDialog();
        View wheel = picker.findViewById(R.id.dialog_one_wheelview);
        assertTrue(wheel.isShown());
        for (int i = 0; i < 3; i++) {
            // a tap on the row under the middle one turns the wheel one label on
            long t = SystemClock.uptimeMillis();
            // Down and up at the same spot, five sixths of the way down and 50 ms apart, form a
            // tap below the middle row.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() * 5 / 6f, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() * 5 / 6f, 0));
            // One second of idle time lets the scroll started by each tap run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Robolectric draws no frames: the wheel's scroll ends as a frame would end it
            wheel.computeScroll();
        }
        // Three steps from the starting label land on the married label, which the backend then
        // holds as relationship id 34.
        tap(picker.findViewById(R.id.dialog_one_wheel_sure));
        assertTrue(shows(edit.findViewById(R.id.edit_info_tv_marital), "已婚"));
        type(edit, R.id.edit_info_et_nickname, "明哥");
        type(edit, R.id.edit_info_et_age, "30");
        type(edit, R.id.edit_info_et_height, "180");
        type(edit, R.id.edit_info_et_weight, "70");
        type(edit, R.id.edit_info_et_sign, "天天开心");
        type(edit, R.id.edit_info_et_words, "喜欢电影");
        tap(edit.findViewById(R.id.edit_info_tv_save));
        waitUntil("saved", edit::isFinishing);
        JsonObject base = myBase();
        assertEquals("明哥", base.get("nickName").getAsString());
        assertEquals(30, base.get("age").getAsInt());
        // The sign is stored encoded, so it is compared with SignCodec's encoding of the typed
        // text rather than the text itself.
        assertEquals(SignCodec.encode("天天开心"), base.get("sign").getAsString());
        assertEquals("喜欢电影", base.get("ownWords").getAsString());
        assertEquals("34", new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail").getAsJsonObject("userMend").get("relationshipId").getAsString());
    }

    @Test
    public void anAgeTheServerRefusesIsShownAndTheScreenStays() {
        EditInfoActivity edit = open();
        // The server refuses an age of 16: the screen shows the upload-fail text and stays open,
        // and the stored age remains the registered 28.
        type(edit, R.id.edit_info_et_age, "16");
        tap(edit.findViewById(R.id.edit_info_tv_save));
        waitUntil("the refusal", () -> shows(edit.getWindow().getDecorView(), edit.getString(R.string.upload_fail)));
        assertFalse(edit.isFinishing());
        assertEquals(28, myBase().get("age").getAsInt());
    }

    @Test
    public void dragAPhotoToTheFrontAndOpenTheVideoPicker() throws Exception {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        for (int i = 0; i < 2; i++) {
            // Two photos of type 1 are uploaded through the backend before login, so both grids
            // start with them.
            me.upload("http://server.example:9092/apolloplatform/photo/uploadimg.json", "file", "photo.png", "image/png", UserDetailTest.png(), "photoType", "1");
        }
        EditInfoActivity edit = open(me);
        RecyclerView album = edit.findViewById(R.id.edit_info_rv_album);
        BaseItemDraggableAdapter adapter = (BaseItemDraggableAdapter) album.getAdapter();
        // The album's data holds the two photos plus the add slot.
        waitUntil("two photos and the add slot", () -> adapter.getData().size() == 3);
        long second = ((UserPhoto) adapter.getItem(1)).getGuid();
        waitUntil("the photos shown", () -> album.findViewHolderForAdapterPosition(3) != null && album.findViewHolderForAdapterPosition(3).itemView.isShown());
        // Holder positions run one ahead of data indices here: holder 1 is the first photo, and
        // holder 2 is the second photo, whose guid was kept above.
        RecyclerView.ViewHolder first = album.findViewHolderForAdapterPosition(1), dragged = album.findViewHolderForAdapterPosition(2);
        // Calls the drag callbacks directly in the order a gesture would, moving the second photo
        // onto the first.
        adapter.onItemDragStart(dragged);
        adapter.onItemDragMoving(dragged, first);
        adapter.onItemDragEnd(dragged);
        // The new order must reach the backend, whose first photo is now the dragged one.
        waitUntil("the new order", () -> new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail")
                .getAsJsonArray("userPhotos").get(0).getAsJsonObject().get("guid").getAsLong() == second);
        PhotoEditAdapter photos = (PhotoEditAdapter) edit.<RecyclerView>findViewById(R.id.edit_info_rv_photos).getAdapter();
        // The photo grid keeps the avatar at position 0, so the moved photo sits at position 1
        // there and at data index 0 in the album.
        waitUntil("the new order in both grids", () -> ((UserPhoto) photos.getItemByPosition(1)).getGuid() == second
                && ((UserPhoto) adapter.getItem(0)).getGuid() == second);

        // The record button in the album opens the video picker.
        tap(album.findViewById(R.id.iv_record));
        waitForNext(edit, GetVideoActivity.class);
    }

    @Test
    public void addAPhotoSetTheAvatarAndDeleteThePhoto() throws Exception {
        EditInfoActivity edit = open();
        RecyclerView album = edit.findViewById(R.id.edit_info_rv_album);
        BaseItemDraggableAdapter albumAdapter = (BaseItemDraggableAdapter) album.getAdapter();
        // A user without photos starts with the avatar cell and the add cell.
        waitUntil("avatar and add cells", () -> cells(edit) == 2);
        tap(cell(edit, 1, R.id.iv_photo));
        pick(edit);
        // After one pick, the photo grid has 3 cells and the album's data holds the photo and its
        // add slot.
        waitUntil("the new photo in both grids", () -> cells(edit) == 3 && albumAdapter.getData().size() == 2);
        // the new photo's cell was the add cell: a tap on it now opens no picker
        while (shadowOf(edit).getNextStartedActivity() != null) {
            // the picker's gallery intent is left over
        }
        tap(cell(edit, 1, R.id.iv_photo));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was started, so a tap on what is now a photo cell opens no picker.
        assertNull(shadowOf(edit).peekNextStartedActivity());

        String before = myBase().get("iconUrlMininum").getAsString();
        // Cell 0 is the avatar; picking an image there changes the stored small icon URL to a
        // non-empty value.
        tap(cell(edit, 0, R.id.iv_photo));
        pick(edit);
        waitUntil("the new avatar", () -> !myBase().get("iconUrlMininum").getAsString().equals(before));
        assertNotEquals("", myBase().get("iconUrlMininum").getAsString());

        // The photo cell's delete control removes the photo from both grids and from the backend's
        // photo list.
        tap(cell(edit, 1, R.id.iv_delete_photo));
        waitUntil("the photo deleted from both grids", () -> cells(edit) == 2 && albumAdapter.getData().size() == 1);
        assertEquals(0, new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail").getAsJsonArray("userPhotos").size());

        // The album's add slot is at holder position 1; tapping it runs the same pick flow and
        // adds a photo to both grids again.
        waitUntil("the album's add slot", () -> album.findViewHolderForAdapterPosition(1) != null);
        tap(album.findViewHolderForAdapterPosition(1).itemView);
        pick(edit);
        waitUntil("the album's photo in both grids", () -> cells(edit) == 3 && albumAdapter.getData().size() == 2);
    }

    @Test
    public void uploadAVideoShowFromTheAlbum() {
        EditInfoActivity edit = open();
        tap(edit.<RecyclerView>findViewById(R.id.edit_info_rv_album).findViewById(R.id.iv_record));
        GetVideoActivity picker = waitForNext(edit, GetVideoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        // A content URI stands for the clip the gallery returns; its bytes come from the supplier
        // below.
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // while the clip is copied, the phone's media framework reads 8 s, 320x240 and a frame from the copy
        shadowOf(picker.getContentResolver()).registerInputStreamSupplier(clip, () -> new ByteArrayInputStream(new byte[4096]) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read looks up the cache files whose names start with video_ and registers
                // metadata under their paths, so whichever copy exists at that moment gets it. The
                // 4096 zero bytes are only filler.
                for (File copy : picker.getCacheDir().listFiles((dir, name) -> name.startsWith("video_"))) {
                    // A duration of 8000 ms is what becomes the stored videoSeconds of 8 below.
                    ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
                    ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
                    ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
                    // The frame is registered at 4,000,000 µs, the middle of the 8 s clip, as a
                    // 320 by 240 bitmap.
                    ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 4000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
                }
                return super.read(b, off, len);
            }
        });
        // Answers the album request with the clip's URI, as the gallery would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(clip));
        waitUntil("the video show on the backend", () -> new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail")
                .getAsJsonArray("userVideoShows").size() == 1);
        JsonObject show = new Device("this-phone").post(MY_INFO).getAsJsonObject("userDetail").getAsJsonArray("userVideoShows").get(0).getAsJsonObject();
        assertEquals(8, show.get("videoSeconds").getAsInt());
        assertNotEquals("", show.get("thumbnailUrl").getAsString());
        View cover = edit.findViewById(R.id.edit_info_iv_cover);
        // Waiting for a click listener on the cover makes the tap below happen only after the show
        // is bound to it.
        waitUntil("the video show on the cover", cover::hasOnClickListeners);
        tap(cover);
        VideoPlayerActivity player = waitForNext(edit, VideoPlayerActivity.class);
        // The player gets the show's video URL inside the common parcelable extra.
        assertEquals(show.get("videoUrl").getAsString(), ((MediaInfo) player.getIntent().getParcelableExtra("intent_key_common_parcelable")).getUrl());
    }
}
