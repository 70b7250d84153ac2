/*
 * Inflates or wraps the about layout and exposes its root LinearLayout plus four required children
 * as final fields. Both inflate overloads end in bind, and the private constructor is reached only
 * from bind, so every instance holds views that were all found.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for the about screen: version text and the offer, privacy and share rows.
 */
public final class AcAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOffer;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView textVersion;

  private AcAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOffer,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutShare,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.layoutOffer = layoutOffer;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutShare = layoutShare;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
   * needs. Attaching is done afterwards by hand, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so a break leaves id at the first
    // view not found. For example, if the offer and privacy rows exist but the share row does not,
    // id holds R.id.layout_share.
    missingId: {
      id = R.id.layout_offer;
      LinearLayout layoutOffer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffer == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AcAboutBinding((LinearLayout) rootView, layoutOffer, layoutPrivacy, layoutShare,
          textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
