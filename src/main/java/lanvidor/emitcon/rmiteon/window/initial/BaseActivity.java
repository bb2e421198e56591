package lanvidor.emitcon.rmiteon.window.initial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.net.RetrofitClient;
import app.utils.mvp.net.RxScheduler;

import com.facebook.appevents.AppEventsLogger;

import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen: sets the layout, then calls initView and initData. It also holds the
 * permission check, the toast and the behaviour report that the screens share.
 */
public abstract class BaseActivity extends FragmentActivity {
    private static final int PERMISSION_REQUEST_CODE = 0x1234;

    protected Context context;
    protected AppEventsLogger loggers;

    private CheckPermListener mListener;
    private int rationaleRes;

    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loggers = AppEventsLogger.newLogger(this);
        setContentView(getLayoutResId());
        initView();
        initData();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports a user action to the backend. The report is not tied to this screen's lifecycle, so
     * an action that closes the screen is still sent; a failure is only logged.
     */
    public void pushUserBehavior(String behavior, String behaviorDesc) {
        Map<String, String> map = new HashMap<>();
        map.put("behavior", behavior);
        map.put("behaviorDesc", behaviorDesc);
        RetrofitClient.getInstance().getApi()
                .pushUserBehavior(KoinFixedUtils.sign(FixedUtilsLanvidor.addCommonParams(map)))
                .compose(RxScheduler.Flo_io_main())
                .subscribe(entity -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Runs listener.superPermission() once all permissions are granted: at once if they already
     * are, otherwise after the user grants every one of them. A refusal shows rationaleRes and
     * calls cancelPermission().
     */
    public void checkPermission(CheckPermListener listener, int rationaleRes, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.superPermission();
            }
            return;
        }
        mListener = listener;
        this.rationaleRes = rationaleRes;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        CheckPermListener listener = mListener;
        mListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.superPermission();
            }
        } else {
            if (rationaleRes != 0) {
                showToast(getString(rationaleRes));
            }
            cancelPermission();
        }
    }

    /**
     * Called when a permission asked for by checkPermission is refused.
     */
    protected void cancelPermission() {
    }

    /**
     * Opens this app's page in the system settings, where refused permissions can be granted.
     */
    public void getPermissions() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public interface CheckPermListener {
        void superPermission();
    }
}
