// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private float lastX, lastY;
	private boolean dragged;
	private double spread; // distance between two fingers while they pinch, else 0

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		return map;
	}

	/**
	 * These lifecycle calls are empty here, whereas the SDK MapView needs them forwarded from the
	 * activity to create, run and save its map.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		map.handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Only one-finger drags and two-finger pinches move the camera here, while the SDK map also
	 * handles gestures such as double-tap zoom and rotation.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragged = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				spread = Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
				return true;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger left on the map carries on dragging from where it is.
				spread = 0;
				lastX = event.getX(1 - event.getActionIndex());
				lastY = event.getY(1 - event.getActionIndex());
				return true;
			case MotionEvent.ACTION_MOVE:
				if (spread > 0) {
					// A pinch zooms one level for each doubling of the fingers' distance.
					double now = Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
					map.zoomBy((float) (Math.log(now / spread) / Math.log(2)));
					spread = now;
					dragged = true;
					return true;
				}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (event.getX() != lastX || event.getY() != lastY) {
					dragged = true;
					map.dragBy(event.getX() - lastX, event.getY() - lastY);
				}
				if (event.getActionMasked() != MotionEvent.ACTION_MOVE && dragged) {
					map.dragEnded();
				}
				break;
			default:
				return super.onTouchEvent(event);
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	void showInfoWindow(View view) {
		if (view != null) {
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	void hideInfoWindow(View view) {
		if (view != null) {
			removeView(view);
		}
	}
}
