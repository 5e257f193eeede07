/*
 * Runs one JSON POST off the main thread and passes the raw body to onPostExecute, which callers
 * override to parse it. run() starts the task on the shared thread pool, so separate requests can
 * run at the same time. doInBackground adds the token, sends params, reads the body as UTF-8 and
 * records error_code and error_message in fields for subclasses. Any failure yields "" and a toast
 * code posted to the main thread.
 */
package com.tellavio.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.tellavio.R;
import com.library.uitls.ToastUtil;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.cache.LocalCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * POSTs params (plus the stored token) as JSON to the server address + func and hands the answer
 * body to onPostExecute, or "" when the request fails.
 */
public class HttpTask extends AsyncTask<Void, Void, String> {

	/**
	 * 15 seconds, applied to both connecting and reading.
	 */
	private static final int TIMEOUT = 15 * 1000;

	protected Dialog dialog;
	protected String error_message;
	protected int error_type;

	private Context context;
	private String func;
	private JSONObject params;

	/**
	 * context may be null (a fragment before it is attached): then no toasts are shown and the
	 * dialog does nothing.
	 */
	public HttpTask(Context context, String func, JSONObject params) {
		this.context = context;
		this.func = func;
		// A null params becomes an empty object, so the token put below always has an object to
		// write into.
		this.params = params != null ? params : new JSONObject();
		// Only an Activity gets a real loading dialog; other contexts get one whose show() does
		// nothing, built on the application when context is null, so dialog is never null for
		// subclasses.
		if (context instanceof Activity) {
			dialog = new Dialog(context, R.style.loading_dialog);
			dialog.setContentView(R.layout.layout_loading_dialog);
			dialog.setCancelable(false);
		} else {
			dialog = new Dialog(context != null ? context : TellaVioApplication.getInstance()) {
				@Override
				public void show() {
				}
			};
		}
	}

	public void run() {
		// The thread pool, not the default serial executor, lets requests run in parallel.
		executeOnExecutor(THREAD_POOL_EXECUTOR);
	}

	@Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection connection = null;
		try {
			// The token is written into the caller's own params object, so a reused JSONObject
			// keeps the token afterwards.
			params.put("token", LocalCache.getInstance(context).getToken());
			connection = (HttpURLConnection) new URL(TellaVioApplication.getInstance().getServerUrl() + func).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 is reported as 10001 without reading the body, and
			// onPostExecute gets "".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				showError(10001);
				return "";
			}
			String result = read(connection.getInputStream());
			// Parsed only to fill error_type and error_message; the raw string is returned
			// unchanged, and a body that is not a JSON object throws here and ends as 10002.
			JSONObject answer = new JSONObject(result);
			// A missing error_code leaves error_type at -1, so it never reads as 0.
			error_type = answer.optInt("error_code", -1);
			error_message = answer.optString("error_message", "");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			showError(10002);
			return "";
		} finally {
			if (connection != null) {
				// Runs on every path, including the early return and exceptions.
				connection.disconnect();
			}
		}
	}

	private String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		// Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split across
		// two 4096-byte reads still decodes correctly.
		return bytes.toString("UTF-8");
	}

	/**
	 * Posted to the main thread ahead of onPostExecute.
	 */
	private void showError(final int code) {
		// Without a context there is nowhere to show a toast, and a cancelled task stays silent.
		if (context == null || isCancelled()) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showerror(context, code);
			}
		});
	}

	/**
	 * Does nothing by default; subclasses such as the one in SlideShowView override it and receive
	 * "" on failure.
	 */
	@Override
	protected void onPostExecute(String result) {
	}
}
