/*
 * Takes the third verification step through to its end against the test store. The tests play the
 * device: they grant permissions, feed camera preview frames and recorder results back by hand,
 * and register media metadata. In the main path, granting camera and audio opens the recorder,
 * whose result carries a file path under "uri". The step measures that file, shows its length and
 * a picture, and on Next uploads both and opens the bank step. Other tests cover a recorder that
 * can't start handing over to the system camera (result 230), a 5 s clip rejected on Next, a
 * completed step reopened, and an unreadable recording.
 */
package lanvidor.emitcon.rmiteon.window;

import static android.app.Activity.RESULT_OK;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Verification step 3: the video, recorded, checked for length and uploaded. The tests play the
 * device's part: they write the bytes that the camera records and give the length and the frame
 * that the media retriever reads from the file.
 */
public class VideoStepJobTest extends BackendTestBase {

    /**
     * These are the bytes the tests write as the recorded clip. Later checks compare the copied
     * file and the stored upload against them byte for byte, so any change on the way would show.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'o', 'o', 'v'};

    @Before
    public void camera() {
        // Robolectric's ShadowCamera starts with no camera info, so each test registers one
        // back-facing camera at index 0 for camera lookups to find.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The step as the life step and the personal centre open it. */
    private VideoInfoActivityLanvidor open(Store.User user, int status) {
        login(user);
        // The status extra is the step the user has reached. The bank-step intent is later checked
        // to carry status 3 and the same "Aut" jump value on.
        Intent intent = new Intent(app, VideoInfoActivityLanvidor.class)
                .putExtra("status", status).putExtra("aut", 0).putExtra("jump", "Aut");
        return start(VideoInfoActivityLanvidor.class, intent);
    }

    /**
     * Taps Begin and the notes dialog's button, allows what the step asks for; returns the
     * recorder that the step started.
     */
    private Intent begin(VideoInfoActivityLanvidor step) {
        tap(step.findViewById(R.id.authentication_video_begin));
        // Begin first shows a notes dialog, and its positive button is what leads to the
        // permission request.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        // Robolectric does not answer permission requests itself. The test grants the permissions
        // on the shadow application and then calls the activity's callback directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        // The intent returned here is the one the step recorded for the recorder screen; the
        // activity itself is not created.
        Intent recorder = started(step);
        assertEquals(RecordElseActivityLanvidor.class.getName(), recorder.getComponent().getClassName());
        return recorder;
    }

    /** What the device's media retriever reads from the recorded file. */
    private static void media(String path, long ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "480");
        // Frame times are in microseconds, so the frame sits at mid-clip: for 8450 ms that is 8450
        // × 1000 / 2 = 4,225,000 µs.
        ShadowMediaMetadataRetriever.addFrame(path, ms * 1000 / 2, Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void recordedVideoIsUploadedAndTheBankStepOpens() throws Exception {
        Store.User user = store.createUser("81300000031");
        // Marking two steps verified lets the user reach the video step at status 2.
        store.verify(user, 2);
        VideoInfoActivityLanvidor step = open(user, 2);
        // The upload keys arrive asynchronously. The test waits until the bucket field is filled
        // so the later upload has credentials to use.
        waitUntil("the upload keys", () -> !ReflectionHelpers.<String>getField(step, "bucket").isEmpty());
        Intent recorderIntent = begin(step);

        RecordElseActivityLanvidor recorder = start(RecordElseActivityLanvidor.class, recorderIntent);
        View cameraView = recorder.findViewById(R.id.record_short_video_camera_view);
        // One preview frame is pushed through the camera's preview callback, as a running camera
        // would deliver it, before the shutter is pressed.
        shadowOf(ReflectionHelpers.<Camera>getField(cameraView, "camera")).invokePreviewCallback(new byte[16]);
        View shutter = recorder.findViewById(R.id.record_short_video_btn);
        click(shutter);
        // The first shutter press starts recording: the label switches to "berhenti" and the
        // shutter is disabled for a while.
        assertEquals("berhenti", text(recorder, R.id.record_short_video_text));
        assertFalse(shutter.isEnabled());
        File recorded = new File(ReflectionHelpers.<String>getField(recorder, "localPath"));
        // No real recorder writes the file under Robolectric, so the test writes the clip to the
        // path the recorder holds.
        Files.write(recorded.toPath(), VIDEO);
        waitUntil("the stop button", shutter::isEnabled);
        // The time label must read between 00:20 and 00:27 once the stop button is enabled again.
        assertTrue(text(recorder, R.id.record_short_video_time).matches("00:2[0-7]"));
        // The second press stops recording. The recorder finishes with RESULT_OK and a new file
        // under "uri", and the raw recording is deleted.
        click(shutter);
        waitUntil("the compressed video", recorder::isFinishing);
        assertEquals(RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        String video = result.getStringExtra("uri");
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(video).toPath()));
        assertFalse(recorded.exists());

        media(video, 8450);
        shadowOf(step).receiveResult(recorderIntent, RESULT_OK, result);
        // 8450 ms is shown as whole seconds, "0:08 s", and the same 8 is what the server stores as
        // videoTime.
        assertEquals("0:08 s", text(step, R.id.authentication_video_time));
        // The picture comes from the mid-clip frame registered by media.
        assertNotNull(((ImageView) step.findViewById(R.id.authentication_video_img)).getDrawable());
        tap(step.findViewById(R.id.authentication_video_play));
        Intent play = started(step);
        assertEquals(VideoPlayerActivityLanvidor.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("path"));
        VideoPlayerActivityLanvidor player = start(VideoPlayerActivityLanvidor.class, play);
        click(player.findViewById(R.id.play_local_video_close));
        assertTrue(player.isFinishing());

        // Next uploads the clip and its picture and then opens the bank step. The store then holds
        // an object with the clip's exact bytes, found through the suffix of the saved videoUrl.
        tap(step.findViewById(R.id.authentication_next_tv));
        waitUntil("the bank step", step::isFinishing);
        Intent bank = started(step);
        assertEquals(BankInfoActivityLanvidor.class.getName(), bank.getComponent().getClassName());
        assertEquals(3, bank.getIntExtra("status", 0));
        assertEquals("Aut", bank.getStringExtra("jump"));
        assertTrue(user.userVideo);
        assertEquals("8", user.video.get("videoTime"));
        Store.StoredObject stored = store.objects().stream()
                .filter(o -> user.video.get("videoUrl").endsWith(o.key)).findFirst().get();
        assertArrayEquals(VIDEO, stored.bytes);
        assertTrue(store.objects().stream().anyMatch(o -> user.video.get("videoImg").endsWith(o.key)));
    }

    /** The device's recorder, which can't start recording. */
    @Implements(MediaRecorder.class)
    public static class RecorderThatCantStart extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The shadow's start throws IllegalStateException, as MediaRecorder.start does on a
            // device when recording can't begin.
            throw new IllegalStateException("start failed");
        }
    }

    /**
     * A recording that can't start hands over to the fallback recorder (result 230), which returns
     * a 5 s video: too short, recorded again.
     */
    @Test
    @Config(shadows = RecorderThatCantStart.class)
    public void tooShortVideoIsDroppedForANewRecording() throws Exception {
        Store.User user = store.createUser("81300000032");
        store.verify(user, 2);
        VideoInfoActivityLanvidor step = open(user, 2);
        Intent recorderIntent = begin(step);
        // The activity is built through a controller rather than started, so the test can keep the
        // controller and take it through pause, stop and destroy afterwards.
        ActivityController<RecordElseActivityLanvidor> recording = Robolectric.buildActivity(RecordElseActivityLanvidor.class, recorderIntent).setup();
        View cameraView = recording.get().findViewById(R.id.record_short_video_camera_view);
        shadowOf(ReflectionHelpers.<Camera>getField(cameraView, "camera")).invokePreviewCallback(new byte[16]);
        // With start failing, a single shutter press finishes the recorder with result code 230
        // instead of recording.
        click(recording.get().findViewById(R.id.record_short_video_btn));
        assertTrue(recording.get().isFinishing());
        assertEquals(230, shadowOf(recording.get()).getResultCode());
        // The recorder is torn down through its lifecycle before the step sees the result, as on a
        // device where the finished screen goes away.
        recording.pause().stop().destroy();
        // Result 230 carries no data; the step answers it by starting the fallback recorder.
        shadowOf(step).receiveResult(recorderIntent, 230, null);
        Intent fallbackIntent = started(step);
        assertEquals(RecordVideoActivityLanvidor.class.getName(), fallbackIntent.getComponent().getClassName());

        RecordVideoActivityLanvidor fallback = start(RecordVideoActivityLanvidor.class, fallbackIntent);
        Intent camera = started(fallback);
        // The fallback hands over to the system camera through ACTION_VIDEO_CAPTURE. The test
        // answers with a clip file in the cache passed as the data Uri.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), VIDEO);
        shadowOf(fallback).receiveResult(camera, RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The fallback returns RESULT_OK with a "uri" path to a copy holding the same bytes.
        assertEquals(RESULT_OK, shadowOf(fallback).getResultCode());
        Intent result = shadowOf(fallback).getResultIntent();
        File video = new File(result.getStringExtra("uri"));
        assertArrayEquals(VIDEO, Files.readAllBytes(video.toPath()));

        media(video.getPath(), 5200);
        shadowOf(step).receiveResult(fallbackIntent, RESULT_OK, result);
        // 5200 ms shows as "0:05 s".
        assertEquals("0:05 s", text(step, R.id.authentication_video_time));
        tap(step.findViewById(R.id.authentication_next_tv));
        // On Next, the short clip brings up a dialog titled "Video terlalu pendek". Confirming it
        // deletes the file, shows Begin again, clears the time and keeps the step open without
        // marking the user.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Video terlalu pendek", ((android.widget.TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        click(dialog.findViewById(android.R.id.button1));
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, step.findViewById(R.id.authentication_video_begin).getVisibility());
        assertEquals("", text(step, R.id.authentication_video_time));
        assertFalse(step.isFinishing());
        assertFalse(user.userVideo);
    }

    /** Reopened with the step done: the stored picture shows and Next goes on without uploading. */
    @Test
    public void doneStepShowsTheStoredVideo() {
        Store.User user = store.createUser("81300000033");
        // Three verified steps give the user a stored video URL and picture already.
        store.verify(user, 3);
        String storedVideo = user.video.get("videoUrl");
        VideoInfoActivityLanvidor step = open(user, 3);
        ImageView picture = step.findViewById(R.id.authentication_video_img);
        // The stored picture loads asynchronously, so the test waits until the image view holds a
        // bitmap.
        waitUntil("the stored picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        // The object count is taken now so the test can show that Next uploads nothing.
        int objects = store.objects().size();

        tap(step.findViewById(R.id.authentication_video_play));
        // With no local recording, Play starts no activity.
        assertNull(started(step));
        tap(step.findViewById(R.id.authentication_next_tv));
        Intent bank = started(step);
        assertEquals(BankInfoActivityLanvidor.class.getName(), bank.getComponent().getClassName());
        assertEquals(3, bank.getIntExtra("status", 0));
        assertEquals(objects, store.objects().size());
        assertEquals(storedVideo, user.video.get("videoUrl"));

        // Back from the bank step once the card is stored too: view only.
        VideoInfoActivityLanvidor viewOnly = open(user, 4);
        assertFalse(viewOnly.findViewById(R.id.authentication_video_begin).isEnabled());
        assertEquals(View.GONE, viewOnly.findViewById(R.id.authentication_next_tv).getVisibility());
    }

    /** A recording whose length can't be read is dropped, and the step asks for a new one. */
    @Test
    public void unreadableRecordingIsDropped() throws Exception {
        Store.User user = store.createUser("81300000034");
        store.verify(user, 2);
        VideoInfoActivityLanvidor step = open(user, 2);
        Intent recorderIntent = begin(step);
        // This file has no metadata registered with ShadowMediaMetadataRetriever, so its length
        // can't be read.
        File video = new File(app.getCacheDir(), "unreadable.mp4");
        Files.write(video.toPath(), VIDEO);
        shadowOf(step).receiveResult(recorderIntent, RESULT_OK, new Intent().putExtra("uri", video.getPath()));
        // The unreadable recording gives the "Rekaman video gagal" toast. The file is deleted,
        // Begin shows again, Next stays hidden and the user is not marked.
        assertEquals("Rekaman video gagal", lastToast());
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, step.findViewById(R.id.authentication_video_begin).getVisibility());
        assertEquals(View.GONE, step.findViewById(R.id.authentication_next_tv).getVisibility());
        assertFalse(user.userVideo);
    }
}
