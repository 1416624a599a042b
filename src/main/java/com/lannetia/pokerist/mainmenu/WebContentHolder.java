/*
 * Hosts a WebView inside an animated panel whose children are switched by index: 0 for the web
 * view, 1 for the error label with its retry button, and 2 once a page finishes cleanly.
 * Subclasses supply the URL or inline HTML and may change JavaScript, zoom and link handling. load
 * starts a fetch, and WebContentClient drives the panel switches from WebView callbacks.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.AnimatedPanelHolder;
import unnamed.ErrorLogger;

public abstract class WebContentHolder extends AnimatedPanelHolder {
  private final WebView webView;

  public WebContentHolder(View root) {
    super(root);
    this.webView = new WebView(root.getContext().getApplicationContext());
    final WebView webView = this.webView;
    webView.setFocusable(false);
    webView.getSettings().setJavaScriptEnabled(isJavaScriptEnabled());
    webView.getSettings().setDefaultZoom(getZoomDensity());
    webView.getSettings().setBuiltInZoomControls(true);
    // setDisplayZoomControls exists from API 11, so there pinch zoom works without on-screen
    // buttons; older versions keep the buttons.
    if(Build.VERSION.SDK_INT >= 11) {
      webView.getSettings().setDisplayZoomControls(false);
    }
    webView.setWebViewClient(new WebContentClient(this));
    final int version = Build.VERSION.SDK_INT;
    // API levels 11 to 15 render the WebView in a software layer.
    if(version >= 11
       && version < 16) {
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    getFrame().addView(webView);
    showWebView();
  }

  protected final void hideScrollBars() {
    this.webView.setVerticalScrollBarEnabled(false);
    this.webView.setHorizontalScrollBarEnabled(false);
  }

  protected void onPageLoaded(WebView view, String url) {
  }

  protected boolean isJavaScriptEnabled() {
    return Boolean.TRUE.booleanValue();
  }

  protected WebSettings.ZoomDensity getZoomDensity() {
    return WebSettings.ZoomDensity.MEDIUM;
  }

  protected boolean handleUrl(WebView view, String url) {
    boolean handled = false;
    // Only mailto links are handled here, by handing them to an activity with ACTION_VIEW; any
    // other URL returns false and the WebView loads it itself.
    if(url.startsWith("mailto:")) {
      handled = true;
      final Context context = view.getContext();
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the WebView's context is the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (Exception ex) {
        ErrorLogger.error(ex, "Error Starting Activity");
        BaseDialog.show(context,
                         context.getString(R.string.Error),
                         ex.getMessage());
      }
    }

    return handled;
  }
  public final void load() {
    final String url = getUrl();
    final WebView webView = this.webView;
    // An empty or null URL falls back to getHtml, loaded with no base URL; getHtml returns null
    // unless overridden.
    if(TextUtils.isEmpty(url)) {
      final String html = getHtml();
      webView.loadDataWithBaseURL(null, html, "text/html", "utf8", null);
    } else {
      webView.loadUrl(url);
    }
  }

  public final void stop() {
    this.webView.stopLoading();
  }

  /**
   * Switches only when another child is showing.
   */
  public final void showWebView() {
    final int key = getAnimator().getDisplayedChild();
    if(key != 0) {
      getAnimator().setDisplayedChild(0);
    }
  }

  /**
   * The label gets the error text and the button gets the retry listener, replacing any earlier
   * one.
   */
  public final void showError(final CharSequence text, View.OnClickListener retry) {
    final int key = getAnimator().getDisplayedChild();
    if(key != 1) {
      getAnimator().setDisplayedChild(1);
    }

    getLabel().setText(text);

    getButton().setOnClickListener(retry);
  }

  protected abstract String getUrl();

  protected String getHtml() {
    return null;
  }
}
