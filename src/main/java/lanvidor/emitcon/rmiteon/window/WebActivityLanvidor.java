/*
 * Loads a page into a WebView with JavaScript and DOM storage on, and sets the title from the
 * intent extras. initView must run before initData, because initData fills the views it finds. The
 * type extra then decides whether the URL gains repayment parameters and whether the agree button
 * shows. Back steps through page history before closing, and onDestroy releases the WebView.
 */
package lanvidor.emitcon.rmiteon.window;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a web page given by the extras "url" and "title". Type "repay" adds the order's extras to
 * the repayment page's query; type "registerAgreement" shows an agree button that leads on to
 * login.
 */
public class WebActivityLanvidor extends BaseActivity {
    private WebView webView;
    private TextView commonTitle;
    private TextView webAgree;
    /**
     * Stays empty unless the extras carry a type. Only "repay" and "registerAgreement" change
     * behaviour.
     */
    private String type = "";

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        commonTitle = findViewById(R.id.common_title);
        webAgree = findViewById(R.id.web_agree);
        // The title bar's back goes through onBackPressed, so it also steps back in page history
        // first.
        findViewById(R.id.common_back_layout).setOnClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String url = "";
        String title = "";
        // Without extras, url stays empty and a blank page loads.
        if (bundle != null) {
            url = bundle.getString("url", "");
            title = bundle.getString("title", "");
            type = bundle.getString("type", "");
        }
        commonTitle.setText(title);

        if ("repay".equals(type)) {
            // bundle is non-null here, because type can only be "repay" when extras existed.
            url = repayUrl(url, bundle);
        }
        if ("registerAgreement".equals(type)) {
            webAgree.setVisibility(View.VISIBLE);
            // Agreeing stores agreement=true, posts "goLogin" for whichever screen subscribes,
            // then closes this one.
            webAgree.setOnClickListener(v -> {
                SharedPreferencesUtils.saveboolean(this, "agreement", true);
                EventBus.getDefault().post(new loginMessageEvent("goLogin"));
                finish();
            });
        } else {
            webAgree.setVisibility(View.GONE);
        }
        webView.loadUrl(url == null ? "" : url);
    }

    /**
     * The repayment page learns the order and the chosen way of paying from the query: the extras
     * that the caller put, and the user's token.
     */
    private String repayUrl(String url, Bundle bundle) {
        // An empty url stays empty rather than becoming a URL made of query parameters alone.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Int extras are appended only when present, and getInt gives 0 if a key holds another
        // type. For example, url "/pay" with id 15 and orderNo "A7" becomes
        // "/pay?id=15&orderNo=A7&token=…".
        for (String key : new String[]{"status", "bfstatus", "id"}) {
            if (bundle.containsKey(key)) {
                builder.appendQueryParameter(key, "" + bundle.getInt(key));
            }
        }
        // String extras that are missing or null are left out, but empty strings are still
        // appended.
        for (String key : new String[]{"orderNo", "money", "zhanqi"}) {
            if (bundle.getString(key) != null) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
        }
        // The token is always appended last, and appendQueryParameter encodes its value.
        builder.appendQueryParameter("token", UIUtils.getUserToken(this));
        return builder.build().toString();
    }

    @Override
    public void onBackPressed() {
        // Walks the page history first, so back leaves the activity only from the first page
        // loaded.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy, and it must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
