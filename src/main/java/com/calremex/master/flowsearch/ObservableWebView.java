/*
 * Passes each scroll of the page to at most one listener, after WebView has handled it; with no
 * listener set it scrolls as a plain WebView.
 */
package com.calremex.master.flowsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports each scroll of its page to one listener.
 */
public class ObservableWebView extends WebView {

    /**
     * Public and replaceable: a new callback replaces the old one, and null stops the reports.
     */
    public OnScrollChangedListener onScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedListener onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
