/*
 * Persists small app values in one private SharedPreferences file: the login token, push ids, a
 * prompt flag, and any Serializable object stored as Base64 text under a chosen key.
 */
package com.tellavio.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tellavio.TellaVioApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Token, push ids, the warm prompt flag and serialized objects, kept in one SharedPreferences file.
 */
public class LocalCache {

	private static final String NAME = "tellavio_cache";
	private static final String TOKEN = "token";
	private static final String USER_ID = "userId";
	private static final String CHANNEL_ID = "channelId";
	private static final String WARM_PROMPT = "warmPromptIsOpen";

	private SharedPreferences preferences;

	private LocalCache(Context context) {
		// Uses the application context, so a wrapper never holds on to an activity.
		preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A null context falls back to the application.
	 */
	public static LocalCache getInstance(Context context) {
		// Each call builds a new wrapper, but all of them read and write the same named file.
		return new LocalCache(context != null ? context : TellaVioApplication.getInstance());
	}

	public void setToken(String token) {
		// commit writes at once, so a getToken right after this sees the new value.
		preferences.edit().putString(TOKEN, token).commit();
	}

	public String getToken() {
		// Defaults to an empty string, which isLogin treats as logged out.
		return preferences.getString(TOKEN, "");
	}

	public void clearToken() {
		preferences.edit().remove(TOKEN).commit();
	}

	public String getUserId() {
		return preferences.getString(USER_ID, "");
	}

	public String getChannelId() {
		return preferences.getString(CHANNEL_ID, "");
	}

	public boolean getWarmPromptIsOpen() {
		// Counts as open until it is set otherwise.
		return preferences.getBoolean(WARM_PROMPT, true);
	}

	public void setWarmPromptIsOpen(boolean isOpen) {
		preferences.edit().putBoolean(WARM_PROMPT, isOpen).commit();
	}

	public void saveObject(String key, Serializable value, Context context) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Uses Java serialization, so every object reachable from value must be Serializable.
			// A failure is only printed, and whatever was stored before under key stays.
			out.writeObject(value);
			out.close();
			preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null when nothing readable is stored under key.
	 */
	public Object getObject(String key, Context context) {
		String value = preferences.getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			// Decoding fails when the stored text is not a serialized object, or when the class
			// has changed incompatibly. The catch turns such failures into null.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String key, Context context) {
		// The cast only checks that the stored value is a List. The element types are not checked
		// until they are read.
		return (List<String>) getObject(key, context);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getObjectList(String key, Context context) {
		return (List<T>) getObject(key, context);
	}
}
