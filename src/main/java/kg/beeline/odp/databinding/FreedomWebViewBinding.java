/*
 * Wraps a layout whose root is itself a WebView, so there are no child lookups. bind only checks
 * the root for null and casts it. inflate builds the view and passes it to bind, attaching it to
 * parent first when asked, which then needs a non-null parent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

public final class FreedomWebViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private FreedomWebViewBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FreedomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreedomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.freedom_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreedomWebViewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null does not throw; without it, a null root
    // would yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and rootView end up as the same object; a root that is not a WebView throws
    // ClassCastException here.
    WebView webView = (WebView) rootView;

    return new FreedomWebViewBinding((WebView) rootView, webView);
  }
}
