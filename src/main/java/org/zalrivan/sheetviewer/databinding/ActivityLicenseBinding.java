/*
 * Binds the activity_license layout, whose root LinearLayout holds a toolbar and a WebView. bind
 * checks the toolbar first and then the web view, throwing NullPointerException with the resource
 * name of whichever is missing. inflate feeds bind a freshly inflated, detached tree.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityLicenseBinding implements ViewBinding {
  public final WebView webView;

  public final LinearLayout rootView;

  public ActivityLicenseBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) DeviceUtils.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point; the root is cast to LinearLayout only here.
      return new ActivityLicenseBinding((LinearLayout) rootView, toolbar, webView);
    }
    // id still holds R.id.toolbar or R.id.webView, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_license, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
