package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Verification step 1 (personal and ID information) as the personal centre opens it.
 */
@Config(shadows = IdentityStepJobTest.KnownPlaceGeocoder.class)
public class IdentityStepJobTest extends BackendTestBase {

    /** The platform geocoder answers one street address for any place. */
    @Implements(Geocoder.class)
    public static class KnownPlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.ROOT);
            address.setAddressLine(0, "Jl. Sudirman No. 1");
            address.setAddressLine(1, "Jakarta");
            return Collections.singletonList(address);
        }
    }

    /** The screen as the personal centre opens it for a user with no step done. */
    private PersonalActivityJutung open(int status) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, PersonalActivityJutung.class);
        intent.putExtra("type", 1);
        if (status > 0) {
            intent.putExtra("status", status);
        }
        intent.putExtra("jump", "Aut");
        intent.putExtra("aut", 0);
        PersonalActivityJutung screen = start(PersonalActivityJutung.class, intent);
        waitUntil("the option lists and upload keys", () -> screen.sexOptions != null && !screen.bucket.isEmpty());
        return screen;
    }

    /** Answers the camera screen that the step started (for that type of photo) with a small JPEG. */
    private void photo(Activity screen, int type) throws Exception {
        Intent camera = started(screen);
        assertEquals(TakeCameraActivityLanvidor.class.getName(), camera.getComponent().getClassName());
        assertEquals(type, camera.getIntExtra("type", -1));
        File file = new File(app.getCacheDir(), type + ".jpg");
        ImageIO.write(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", file.getPath()));
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void newUserTakesPhotosFillsDetailsAndGoesOnToLifeStep() throws Exception {
        Store.User user = login(store.createUser("081234567890"));
        PersonalActivityJutung screen = open(0);

        // Front: the sample dialog, then the camera itself takes the photo.
        tap(screen.findViewById(R.id.authentication_details_id_positive));
        confirm();
        Intent cameraIntent = started(screen);
        assertEquals(0, cameraIntent.getIntExtra("type", -1));
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        TakeCameraActivityLanvidor camera = start(TakeCameraActivityLanvidor.class, cameraIntent);
        SurfaceView surface = camera.findViewById(R.id.camera_surfaceView);
        camera.surfaceCreated(surface.getHolder());
        shadowOf((Camera) ReflectionHelpers.getField(camera, "mCamera")).invokePreviewCallback(new byte[0]);
        click(camera.findViewById(R.id.camera_btn));
        waitUntil("the compressed photo", camera::isFinishing);
        String front = shadowOf(camera).getResultIntent().getStringExtra("IMG_PATH");
        assertTrue(new File(front).isFile());
        shadowOf(screen).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertNotNull(((ImageView) screen.findViewById(R.id.authentication_details_id_positive)).getDrawable());

        tap(screen.findViewById(R.id.authentication_living_info));
        photo(screen, 1);
        tap(screen.findViewById(R.id.authentication_oneself_picture));
        confirm();
        photo(screen, 2);

        ((TextView) screen.findViewById(R.id.authentication_name_one)).setText("Siti Rahayu");
        ((TextView) screen.findViewById(R.id.authentication_idcard_one)).setText("3174051203900002");
        tap(screen.findViewById(R.id.authentication_next_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authentication_info_layout).getVisibility());
        assertEquals("Siti Rahayu", text(screen, R.id.authentication_name));
        assertEquals("3174051203900002", text(screen, R.id.authentication_details_id));

        tap(screen.findViewById(R.id.authentication_user_sex));
        pick(1);
        tap(screen.findViewById(R.id.authentication_user_education));
        pick(4);
        tap(screen.findViewById(R.id.authentication_user_marital_status));
        pick(0);
        tap(screen.findViewById(R.id.authentication_user_brithday));
        // The picker goes up to today, which is 1970 on the test's clock.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1965, 4, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(screen.findViewById(R.id.authentication_user_live_provincial));
        Intent city = started(screen);
        assertEquals(CityListActivityLanvidor.class.getName(), city.getComponent().getClassName());
        shadowOf(screen).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("provincialName", "DKI Jakarta")
                .putExtra("cityName", "Jakarta Selatan").putExtra("areaName", "Kebayoran Baru").putExtra("subdistrictName", "Senayan"));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.2);
        here.setLongitude(106.8);
        here.setTime(1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tap(screen.findViewById(R.id.authentication_location_img));
        assertEquals("Jl. Sudirman No. 1, Jakarta", text(screen, R.id.authentication_user_address_info));
        ((TextView) screen.findViewById(R.id.authentication_whatsapp)).setText("081234567891");

        tap(screen.findViewById(R.id.authentication_next_tv));
        confirm();
        waitUntil("the life step", () -> screen.isFinishing());

        Intent life = started(screen);
        assertEquals(LifeInfoActivityLanvidor.class.getName(), life.getComponent().getClassName());
        assertEquals(1, life.getIntExtra("status", 0));
        assertEquals("Aut", life.getStringExtra("jump"));
        assertTrue(user.userInfo);
        assertEquals("Siti Rahayu", user.basic.get("name"));
        assertEquals("Perempuan", user.basic.get("sex"));
        assertEquals("Sarjana (S1)", user.basic.get("education"));
        assertEquals("Belum menikah", user.basic.get("marriage"));
        assertEquals("1965-05-09", user.basic.get("birthday"));
        assertEquals("Senayan", user.basic.get("street"));
        assertEquals("Jl. Sudirman No. 1, Jakarta", user.basic.get("address"));
        assertEquals(3, store.objects().size());
        assertTrue(user.identity.get("frontImg").contains("/oss/"));
    }

    @Test
    public void eachMissingPartOfBothPagesShowsItsToast() throws Exception {
        login(store.createUser("081234567892"));
        PersonalActivityJutung screen = open(0);
        View next = screen.findViewById(R.id.authentication_next_tv);
        tap(next);
        assertEquals("Harap lengkapi ketiga operasi di atas", lastToast());
        tap(screen.findViewById(R.id.authentication_details_id_positive));
        confirm();
        photo(screen, 0);
        tap(screen.findViewById(R.id.authentication_living_info));
        photo(screen, 1);
        tap(next);
        assertEquals("Harap lengkapi ketiga operasi di atas", lastToast());
        tap(screen.findViewById(R.id.authentication_oneself_picture));
        confirm();
        photo(screen, 2);
        tap(next);
        assertEquals("Harap isi informasi dengan lengkap", lastToast());
        ((TextView) screen.findViewById(R.id.authentication_name_one)).setText("Siti Rahayu");
        ((TextView) screen.findViewById(R.id.authentication_idcard_one)).setText("317405120390");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authentication_details_id_tips).getVisibility());
        tap(next);
        assertEquals("Format KTP salah", lastToast());
        assertEquals(View.GONE, screen.findViewById(R.id.authentication_info_layout).getVisibility());
        ((TextView) screen.findViewById(R.id.authentication_idcard_one)).setText("3174051203900002");
        tap(next);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authentication_info_layout).getVisibility());

        // Page 2: the form's own checks, one field after another; back returns to page 1.
        tap(next);
        assertEquals("Harap isi informasi dengan lengkap", lastToast());
        tap(screen.findViewById(R.id.authentication_user_sex));
        pick(0);
        tap(screen.findViewById(R.id.authentication_user_brithday));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextView) screen.findViewById(R.id.authentication_whatsapp)).setText("081234567893");
        ((TextView) screen.findViewById(R.id.authentication_user_address_info)).setText("Jl. Melati 2");
        tap(next);
        assertEquals("Silakan pilih kualifikasi akademik", lastToast());
        tap(screen.findViewById(R.id.authentication_user_education));
        pick(2);
        tap(next);
        assertEquals("Silakan pilih status perkawinan", lastToast());
        tap(screen.findViewById(R.id.authentication_user_marital_status));
        pick(1);
        tap(next);
        assertEquals("Silakan pilih wilayah", lastToast());
        tap(screen.findViewById(R.id.authentication_title_back));
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authentication_img_layout).getVisibility());
        assertTrue(store.objects().isEmpty());
    }

    @Test
    public void refusedStoredRecordLeavesTheFormToBeChecked() throws Exception {
        Store.User user = login(store.createUser("081234567896"));
        store.verify(user, 1);
        store.createUser(user.phone);  // a login elsewhere ends this one
        PersonalActivityJutung screen = start(PersonalActivityJutung.class, new Intent(app, PersonalActivityJutung.class).putExtra("status", 1));
        waitUntil("the refused record", () -> screen.detailsEntity != null);
        assertEquals("Silakan masuk dulu", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.authentication_details_id_positive));
        confirm();
        photo(screen, 0);
        tap(screen.findViewById(R.id.authentication_living_info));
        photo(screen, 1);
        tap(screen.findViewById(R.id.authentication_oneself_picture));
        confirm();
        photo(screen, 2);
        ((TextView) screen.findViewById(R.id.authentication_name_one)).setText("Siti Rahayu");
        ((TextView) screen.findViewById(R.id.authentication_idcard_one)).setText("3174051203900002");
        tap(screen.findViewById(R.id.authentication_next_tv));
        tap(screen.findViewById(R.id.authentication_next_tv));
        assertEquals("Harap isi informasi dengan lengkap", lastToast());
    }

    @Test
    public void doneStepShowsStoredDataGoesOnUnchangedAndIsReadOnlyAtStatusFour() {
        Store.User user = login(store.createUser("081234567894"));
        store.verify(user, 1);
        int stored = store.objects().size();
        // Opened again by the life step's back, with step 1 done.
        PersonalActivityJutung screen = open(1);
        waitUntil("the stored record and photos", () -> screen.detailsEntity != null
                && ((ImageView) screen.findViewById(R.id.authentication_details_id_positive)).getDrawable() != null);
        assertEquals("Budi Santoso", text(screen, R.id.authentication_name_one));
        assertEquals("3174051203900001", text(screen, R.id.authentication_idcard_one));
        assertEquals("DKI Jakarta Jakarta Selatan Tebet Tebet Barat", text(screen, R.id.authentication_user_live_provincial));
        assertEquals("Sarjana (S1)", text(screen, R.id.authentication_user_education));
        tap(screen.findViewById(R.id.authentication_next_tv));
        tap(screen.findViewById(R.id.authentication_next_tv));
        Intent life = started(screen);
        assertEquals(LifeInfoActivityLanvidor.class.getName(), life.getComponent().getClassName());
        assertEquals(1, life.getIntExtra("status", 0));
        assertEquals(stored, store.objects().size());

        PersonalActivityJutung readOnly = open(4);
        waitUntil("the stored record", () -> readOnly.detailsEntity != null);
        tap(readOnly.findViewById(R.id.authentication_living_info));
        assertNull(started(readOnly));
        assertFalse(readOnly.findViewById(R.id.authentication_name_one).isEnabled());
        tap(readOnly.findViewById(R.id.authentication_next_tv));
        assertEquals(View.VISIBLE, readOnly.findViewById(R.id.authentication_info_layout).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.authentication_next_tv).getVisibility());
    }

    /** The device's second camera is in use by another app and can't be opened. */
    @Implements(Camera.class)
    public static class SecondCameraInUse extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            if (cameraId == 1) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }
    }

    /**
     * The camera opens once the user allows it, a photo that can't be compressed comes back as
     * taken, and a switch to a camera that can't open leaves the screen up.
     */
    @Test
    @Config(shadows = SecondCameraInUse.class)
    public void cameraOpensWhenAllowedKeepsAnUncompressedPhotoAndOutlivesACameraThatCantOpen() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        Intent intent = new Intent(app, TakeCameraActivityLanvidor.class).putExtra("type", 0);
        TakeCameraActivityLanvidor camera = start(TakeCameraActivityLanvidor.class, intent);
        camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.camera_surfaceView)).getHolder());
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf((Camera) ReflectionHelpers.getField(camera, "mCamera")).invokePreviewCallback(new byte[0]);
        // No room for the compressed copy in the cache.
        assertTrue(new File(app.getCacheDir(), "luban_disk_cache").createNewFile());
        click(camera.findViewById(R.id.camera_btn));
        waitUntil("the photo", camera::isFinishing);
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("IMG_PATH")).isFile());

        TakeCameraActivityLanvidor other = start(TakeCameraActivityLanvidor.class, intent);
        other.surfaceCreated(((SurfaceView) other.findViewById(R.id.camera_surfaceView)).getHolder());
        shadowOf((Camera) ReflectionHelpers.getField(other, "mCamera")).invokePreviewCallback(new byte[0]);
        tap(other.findViewById(R.id.camera_frontback));
        assertFalse(other.findViewById(R.id.camera_btn).isEnabled());
        assertFalse(other.isFinishing());
    }
}
