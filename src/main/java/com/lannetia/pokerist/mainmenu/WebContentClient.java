/*
 * Routes WebView callbacks to its WebContentHolder: link loads go to handleUrl, errors show the
 * error panel with a retry button, and page start shows the web view.
 */
package com.lannetia.pokerist.mainmenu;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebContentClient extends WebViewClient {
  final WebContentHolder holder;
  /**
   * Set on error and cleared on page start, so a finish that follows an error leaves the error
   * panel up.
   */
  private boolean loadFailed;

  WebContentClient(final WebContentHolder holder) {
    super();
    this.holder = holder;
  }

  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    return holder.handleUrl(view, url);
  }

  public void onReceivedError(final WebView view, final int errorCode,
                              final String description, final String failingUrl) {
    loadFailed = true;
    holder.showError(description, new RetryClickListener(this));
  }

  public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    loadFailed = false;
    holder.showWebView();
  }

  public void onPageFinished(final WebView view, final String url) {
    final int key = holder.getAnimator().getDisplayedChild();
    // Child 2 is shown only after a clean load; a failed load keeps the error child from
    // showError.
    if(key != 2 && !loadFailed) {
      holder.getAnimator().setDisplayedChild(2);
    }
    holder.onPageLoaded(view, url);
  }
}
