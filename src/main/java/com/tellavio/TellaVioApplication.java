/*
 * Sets up process-wide state when the application starts: the static instance, the manifest
 * meta-data and the image loader. It then offers helpers that depend on that state: a login check,
 * URL image display and the server address.
 */
package com.tellavio;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tellavio.data.cache.LocalCache;

public class TellaVioApplication extends Application {

	private static TellaVioApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static TellaVioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Where the context's info comes without meta-data (Robolectric), it is read once from the
		// package manager, so getServerUrl and anyone replacing server_url see the same Bundle.
		ApplicationInfo info = getApplicationInfo();
		if (info.metaData == null) {
			try {
				info.metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// The loader is a process-wide singleton; a new application instance re-inits it with its
		// own context.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static boolean isLogin(Context context) {
		// A user counts as logged in exactly when a non-empty token is stored.
		return !TextUtils.isEmpty(LocalCache.getInstance(context).getToken());
	}

	public void displayUrlImage(String url, ImageView view, int defaultRes) {
		// The default image is shown at once, before the loader takes over the view.
		view.setImageResource(defaultRes);
		// An empty url also cancels a load still pending for this view, leaving the default.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	public String getServerUrl() {
		// Reads the server_url entry from the manifest meta-data, which onCreate has already
		// filled in where needed.
		return getApplicationInfo().metaData.getString("server_url");
	}
}
