/*
 * Opens the address passed in the launching intent's "url" extra inside a WebView and shows a
 * loading dialog while pages load. MyWebClient shows the dialog when a page starts and dismisses
 * it when the page finishes. It also keeps link navigation inside the same WebView.
 */
package com.zalvevo.e_startup.module;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView myWebView;

    private static String TAG = "WebViewActivity";

    private ProgressDialog progressDialog;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
        if (getIntent().getExtras() != null) {
            // url stays null when the intent carries no extras.
            url = getIntent().getStringExtra("url");
        }
        TAG ="importthis1";
        Log.d(TAG, " urltoopen::=> " + url);
        myWebView.getSettings();
        myWebView.setWebViewClient(new MyWebClient());
        myWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page while the WebView has history, otherwise it finishes the activity
        // with a slide transition; the event is still passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished: url " + url);
            try {
                // Exceptions from the dialog are printed rather than thrown, so a page event
                // cannot crash the activity.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                Log.d(TAG, "onPageStarted: " + url + " favicon " + favicon);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading here tells the WebView the app handled the navigation,
            // so links open in this view rather than in another app.
            view.loadUrl(url);
            return true;
        }
    }
}
