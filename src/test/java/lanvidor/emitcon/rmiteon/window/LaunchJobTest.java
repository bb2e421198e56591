package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The launch job: agreement, permission, countdown to home, and the launch helpers. */
public class LaunchJobTest extends BackendTestBase {

    /** Starts the screen as the device's launcher does. */
    private LaunchActivityLanvidor launch(Intent extras) {
        return launching(extras).get();
    }

    private ActivityController<LaunchActivityLanvidor> launching(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LaunchActivityLanvidor.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(LaunchActivityLanvidor.class, intent).setup();
    }

    /** Answers the screen's permission request as the user does. */
    private void answerPermission(LaunchActivityLanvidor activity, boolean grant) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void agreeGrantAndCountdownOpenHomeAndReportTheStart() {
        FixedUtilsLanvidor.HTMLURL = "";
        long before = System.currentTimeMillis();
        LaunchActivityLanvidor activity = launch(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_layout).getVisibility());
        long startingTime = SharedPreferencesUtils.getLong(app, "startingTime", -1L);
        assertTrue(startingTime >= before && startingTime <= System.currentTimeMillis());

        click(activity.findViewById(R.id.html_agree));
        assertTrue(SharedPreferencesUtils.getboolean(app, "AgreeOpen", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startup_launch_layout).getVisibility());
        answerPermission(activity, true);

        waitUntil("the push token", () -> !store.pushTokens().isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), store.pushTokens().get(0).get("pushToken"));
        assertEquals("android", store.pushTokens().get(0).get("platform"));
        assertEquals("http://127.0.0.1:18080/html/", FixedUtilsLanvidor.HTMLURL);
        waitUntil("the advertising id", () -> !SharedPreferencesUtils.getString(app, "advertising_id", "").isEmpty());
        waitUntil("the behaviour events", () -> store.behaviourEvents().size() == 2);
        assertEquals(Set.of("log_app_start", "log_start_tab1"),
                store.behaviourEvents().stream().map(e -> e.get("behavior")).collect(Collectors.toSet()));

        assertNull(started(activity));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivityLanvidor.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeSavesNothingSoTheNextStartAsksAgain() {
        LaunchActivityLanvidor activity = launch(null);
        click(activity.findViewById(R.id.html_disagree));
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreferencesUtils.getboolean(app, "AgreeOpen", false));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        activity = launch(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.startup_launch_layout).getVisibility());
    }

    @Test
    public void laterStartSkipsTheAgreementAndARefusalClosesIt() {
        SharedPreferencesUtils.saveboolean(app, "AgreeOpen", true);
        LaunchActivityLanvidor refused = launch(null);
        assertEquals(View.GONE, refused.findViewById(R.id.web_layout).getVisibility());
        answerPermission(refused, false);
        assertTrue(refused.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(started(refused));

        // A start from a message notification opens home with the message list on top (the latest
        // started screen comes first).
        Intent extras = new Intent().putExtra("detail", "1");
        ActivityController<LaunchActivityLanvidor> controller = launching(extras);
        LaunchActivityLanvidor fromMessage = controller.get();
        answerPermission(fromMessage, true);
        assertEquals(MsgListActivityLanvidor.class.getName(), started(fromMessage).getComponent().getClassName());
        assertEquals(HomeActivityLanvidor.class.getName(), started(fromMessage).getComponent().getClassName());
        assertTrue(fromMessage.isFinishing());
        // Finished and destroyed as the system does, its countdown opens nothing more.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(started(fromMessage));
    }

    @Test
    public void dateAndIdNumberRules() {
        assertTrue(LaunchActivityLanvidor.valiDate(2000, 2, 29));
        assertFalse(LaunchActivityLanvidor.valiDate(1999, 2, 29));
        assertFalse(LaunchActivityLanvidor.valiDate(1990, 13, 1));
        assertFalse(LaunchActivityLanvidor.valiDate(1990, 4, 31));

        assertTrue(LaunchActivityLanvidor.validateIDCardByRegex("11010519491231002X"));
        assertFalse(LaunchActivityLanvidor.validateIDCardByRegex("110105194913310021"));
        assertFalse(LaunchActivityLanvidor.validateIDCardByRegex("99010519491231002X"));
        assertFalse(LaunchActivityLanvidor.validateIDCardByRegex("110105491231002"));

        assertEquals("11010519491231002X", LaunchActivityLanvidor.conver15CardTo18("110105491231002"));
        assertEquals(Short.valueOf((short) 12), LaunchActivityLanvidor.getMonthByIdCard("110105491231002"));
        assertEquals(Short.valueOf((short) 31), LaunchActivityLanvidor.getDateByIdCard("110105491231002"));
        assertNull(LaunchActivityLanvidor.getMonthByIdCard("1101054912"));
    }
}
