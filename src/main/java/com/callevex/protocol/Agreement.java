/*
 * Activity that shows the user agreement or the privacy policy in a WebView, chosen by the int
 * extra "type": 0 gives the agreement and any other value the privacy policy. Layout, view ids and
 * the title string are resolved by name at run time. Each URL comes from Configure and falls back
 * to a bundled asset page when null or empty. The back key steps back through web history before
 * closing the activity.
 */
package com.callevex.protocol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

/**
 * 显示 web 的界面
 *
 */
public class Agreement extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutId(this, "activity_agreement"));

        webView = findViewById(Utils.getfindId(this, "webView"));
        ImageView back = findViewById(Utils.getfindId(this, "btn_back"));
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        int type = getIntent().getIntExtra("type", 0);//type  0-协议 1-隐私

        TextView textView = findViewById(Utils.getfindId(this, "textView"));
        // The title is found by resource name in this app's package, using the same type test as
        // the URL choice.
        textView.setText(getResources().getIdentifier(type == 0 ? "protocols_title" : "protocols_privacy", "string", getPackageName()));

        String privacypolicy_url = Configure.getString(this, "privacypolicy");
        if (privacypolicy_url == null || privacypolicy_url.equals(""))
            privacypolicy_url = "file:///android_asset/privacypolicy.html";

        String agreement_url = Configure.getString(this, "agreement");
        if (agreement_url == null || agreement_url.equals(""))
            agreement_url = "file:///android_asset/agreement.html";

        webView.loadUrl(type == 0 ? agreement_url : privacypolicy_url);
        webView.setWebViewClient(new MyWebViewClient());       //设置当前webView加载网页，不跳出系统浏览器
        webView.getSettings().setTextZoom(100);    //文字缩放设为默认100%
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Only adds logging at page start and finish; everything else keeps the WebViewClient
     * defaults.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.d("WebView", "开始访问网页");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.d("WebView", "");
        }
    }

    /**
     * Both overrides only call the default implementation.
     */
    class MyWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int newProgress) {//newProgress  1-100 之间的整数
            super.onProgressChanged(view, newProgress);
        }

        //获取标题
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    //	  改写物理按键——返回的逻辑
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back consumes the key only while the page has history; otherwise the default key
            // handling applies.
            if (webView.canGoBack()) {
                webView.goBack(); //返回上个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
