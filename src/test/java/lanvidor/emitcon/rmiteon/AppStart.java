package lanvidor.emitcon.rmiteon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README, "Start"), not a test: with the backend running, it starts the app from
 * its launcher and plays the host's part: it opens each screen that the app starts, answers the
 * permission dialog with a grant, taps Agree as the user does and lets the countdown run. It prints
 * each screen that opens and saves a screenshot of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends BackendTestBase {
    private int shots;

    @Test
    public void start() throws Exception {
        Activity launch = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("[start] Agree tapped");
        click(launch.findViewById(R.id.html_agree));
        started(launch); // the system's permission dialog, answered here
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        System.out.println("[start] permission asked and granted: " + String.join(", ", request.requestedPermissions));
        shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shot(launch);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        open(started(launch));
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] screen opened: " + screen.getSimpleName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shot(activity);
        return activity;
    }

    /** Lets the screen's replies and pictures arrive, then draws its window into target/screens/N-Screen.png. */
    private void shot(Activity activity) throws Exception {
        waitUntil("the screen's replies", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        int[] rounds = {0};
        waitUntil("the pictures", () -> ++rounds[0] > 75);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file);
    }
}
