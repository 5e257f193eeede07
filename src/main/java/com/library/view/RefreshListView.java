/*
 * Adds two behaviours to a ListView: pull-to-refresh and automatic load-more. dispatchTouchEvent
 * watches vertical drags made while the list is at its top, grows the hidden header through its
 * top padding and moves through the DONE, PULL, RELEASE and REFRESHING states by way of setState.
 * onScroll notices when the last row comes into view and asks the listener for more. The caller
 * must end each phase with hideHeaderView or hideFooterView.
 */
package com.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.interfaces.OnRefreshListener;
import com.tellavio.library.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-down refresh header (while refresh is open) and a load-more footer shown
 * when the list is scrolled to its last item.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    /**
     * The header is hidden by a negative top padding equal to its own measured height and revealed
     * by raising that padding.
     */
    private final View headerView;
    private final ImageView ivArrow;
    private final View pbHeader;
    private final TextView tvState;
    private final TextView tvLastTime;
    private final int headerHeight;
    private final View footerContent;

    private OnRefreshListener listener;
    /**
     * Pulling does nothing unless setOpenRefresh(true) has been called.
     */
    private boolean openRefresh;
    private int state = DONE;
    /**
     * True once the current gesture has been taken over for pulling. From then on the ListView
     * stops receiving its moves.
     */
    private boolean pulling;
    /**
     * The y from which pull distance is measured. While the list is not at its top, it follows the
     * finger.
     */
    private float downY;
    private boolean loadingMore;
    /**
     * The end status from the previous onScroll, so that load-more starts only when the list first
     * reaches the end.
     */
    private boolean atEnd;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.listview_header, this, false);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
        pbHeader = headerView.findViewById(R.id.pb_listview_header);
        tvState = (TextView) headerView.findViewById(R.id.tv_listview_header_state);
        tvLastTime = (TextView) headerView.findViewById(R.id.tv_listview_header_last_update_time);
        // Measures with unspecified specs to learn the header's natural height before it is ever
        // laid out.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Not selectable, so the header gets no click or selection.
        addHeaderView(headerView, null, false);
        View footerView = inflater.inflate(R.layout.listview_footer, this, false);
        // Only the footer's first child is shown or hidden. The footer row itself always stays in
        // the list.
        footerContent = ((ViewGroup) footerView).getChildAt(0);
        footerContent.setVisibility(View.GONE);
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    public void setOpenRefresh(boolean openRefresh) {
        this.openRefresh = openRefresh;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a refresh by collapsing the header and showing the time of this update in the last-time
     * label.
     */
    public void hideHeaderView() {
        setState(DONE);
        tvLastTime.setText(getContext().getString(R.string.pull_to_refresh_header_last_time)
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        tvLastTime.setVisibility(View.VISIBLE);
    }

    public void hideFooterView() {
        footerContent.setVisibility(View.GONE);
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (openRefresh && state != REFRESHING && isAtTop()) {
                    // Halving the finger distance adds resistance. A 200 px drag gives a dy of
                    // 100; with an 80 px header this means a top padding of 20 and the RELEASE
                    // state.
                    int dy = (int) (ev.getY() - downY) / 2;
                    if (dy > 0 || pulling) {
                        if (!pulling) {
                            pulling = true;
                            // Sends a cancel to the ListView once, when pulling starts, so it
                            // drops any pressed row or its own scroll for this gesture.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // Dragging back above the start point clamps dy to 0, which hides the
                        // header but keeps the gesture in pulling mode.
                        headerView.setPadding(0, Math.max(dy, 0) - headerHeight, 0, 0);
                        setState(dy >= headerHeight ? RELEASE : PULL);
                        return true;
                    }
                } else if (!pulling) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Only a release past the header's height starts a refresh. Any shorter pull
                    // snaps back to DONE.
                    if (state == RELEASE) {
                        setState(REFRESHING);
                        if (listener != null) {
                            listener.onDownPullRefresh();
                        }
                    } else {
                        setState(DONE);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // Position 0 is the header, so the list is at its top when the header row is first and
        // does not sit above the list padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private void setState(int state) {
        this.state = state;
        // Padding is set here only for DONE and REFRESHING. During PULL and RELEASE the drag code
        // sets it from the finger.
        if (state == DONE) {
            headerView.setPadding(0, -headerHeight, 0, 0);
        } else if (state == REFRESHING) {
            headerView.setPadding(0, 0, 0, 0);
        }
        ivArrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
        ivArrow.setRotation(state == RELEASE ? 180 : 0);
        pbHeader.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        tvState.setText(state == REFRESHING ? R.string.pull_to_refresh_header_hint_loading
                : state == RELEASE ? R.string.pull_to_refresh_header_hint_ready
                : R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reaching the last item of a scrolled list starts one load-more, until hideFooterView.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem > 0 requires that the list has scrolled past the header, so a list that
        // fits on screen never loads more. With a header, 20 rows and a footer, totalItemCount is
        // 22, so end holds once first plus visible reaches 21.
        boolean end = firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount();
        if (end && !atEnd && !loadingMore && listener != null) {
            loadingMore = true;
            footerContent.setVisibility(View.VISIBLE);
            listener.onLoadingMore();
        }
        atEnd = end;
    }
}
