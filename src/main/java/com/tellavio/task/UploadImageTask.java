/*
 * Reads a whole image file into memory and POSTs it to the server's upload path on a pool thread,
 * then takes data.url from the JSON reply. Every failure becomes an empty string: a missing file,
 * a status other than 200, an error_code other than 0, no data object, or any exception.
 * onPostExecute on the main thread therefore checks only for empty. Empty shows showerror's
 * message for 10002; anything else goes to the listener with the type given at construction.
 */
package com.tellavio.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.library.uitls.ToastUtil;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.interfaces.UploadImageListenter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Uploads an image file's bytes to the server's "upload" and reports the url it answers with,
 * together with the caller's type.
 */
public class UploadImageTask {

	/**
	 * Used for both the connect and the read timeout, in milliseconds, so 30 s each.
	 */
	private static final int TIMEOUT = 30 * 1000;

	private Context context;
	private UploadImageListenter listenter;
	private int type;

	public UploadImageTask(Context context, UploadImageListenter listenter, int type) {
		this.context = context;
		this.listenter = listenter;
		this.type = type;
	}

	public void uploadImageFile(final String path) {
		// THREAD_POOL_EXECUTOR lets several uploads run at once rather than queueing on
		// AsyncTask's serial default.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... voids) {
				HttpURLConnection connection = null;
				try {
					// The file is read completely before the connection opens, because its length
					// is needed for fixed-length streaming below.
					byte[] image = read(new FileInputStream(path));
					connection = (HttpURLConnection) new URL(TellaVioApplication.getInstance().getServerUrl() + "upload").openConnection();
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "image/jpeg");
					connection.setRequestProperty("token", LocalCache.getInstance(context).getToken());
					// The body goes out with a Content-Length of exactly image.length instead of
					// being buffered or chunked.
					connection.setFixedLengthStreamingMode(image.length);
					OutputStream out = connection.getOutputStream();
					out.write(image);
					out.close();
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return "";
					}
					JSONObject answer = new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
					JSONObject data = answer.optJSONObject("data");
					// optInt defaults to -1, so a reply without error_code fails just like one
					// without data.
					if (answer.optInt("error_code", -1) != 0 || data == null) {
						return "";
					}
					return data.optString("url", "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(String url) {
				if (TextUtils.isEmpty(url)) {
					ToastUtil.showerror(context, 10002);
				} else {
					listenter.onUploadSuccess(url, type);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Copies a stream to its end in 4096-byte chunks, closes it, and answers the bytes; an empty
	 * stream gives an empty array.
	 */
	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return bytes.toByteArray();
	}
}
