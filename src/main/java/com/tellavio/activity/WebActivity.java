/*
 * Shows a web page inside the app, with the title and address taken from the starting Intent's
 * extras and a back button that closes the screen.
 */
package com.tellavio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.tellavio.R;

/**
 * Shows the page at the "url" extra under a title bar with the "title" extra.
 */
public class WebActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webView);
		// Scripts are enabled because the pages loaded here may need them to work.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this view instead of an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
