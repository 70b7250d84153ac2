/*
 * Binds the it_tariff_detail layout, a LinearLayout root holding expansion-panel views from the
 * expansionpanel library: an ExpansionHeader, an indicator image, an ExpansionLayout, a
 * LinearLayout named layoutDetails and two text views. inflate builds the tree, and bind looks up
 * all six children by ID in field order. It returns a binding only when every child is found. A
 * missing child stops the lookup and raises a NullPointerException that names its ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import kg.beeline.odp.R;

public final class ItTariffDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.expansionLayout. The declared type must match the layout's view class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final AppCompatImageView headerIndicator;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ExpansionHeader sampleHeader;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Receives views that bind has already resolved and null-checked, so no field is ever null.
   */
  private ItTariffDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionLayout expansionLayout, @NonNull AppCompatImageView headerIndicator,
      @NonNull LinearLayout layoutDetails, @NonNull ExpansionHeader sampleHeader,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
    this.layoutDetails = layoutDetails;
    this.sampleHeader = sampleHeader;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no LayoutParams from its layout_ attributes; prefer the
   * three-argument overload when a parent is known.
   */
  @NonNull
  public static ItTariffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItTariffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is what bind receives. The
    // explicit addView then attaches it.
    View root = inflater.inflate(R.layout.it_tariff_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTariffDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup returns null when no descendant has the ID. The first null records that ID and
    // breaks out, skipping later lookups. For example, a layout lacking both headerIndicator and
    // text_desc reports headerIndicator.
    missingId: {
      // findChildViewById is generic, so a view that has this ID but a different class fails with
      // ClassCastException here rather than returning null.
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, R.id.expansionLayout);
      if (expansionLayout == null) {
        id = R.id.expansionLayout;
        break missingId;
      }

      AppCompatImageView headerIndicator = ViewBindings.findChildViewById(rootView, R.id.headerIndicator);
      if (headerIndicator == null) {
        id = R.id.headerIndicator;
        break missingId;
      }

      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, R.id.layout_details);
      if (layoutDetails == null) {
        id = R.id.layout_details;
        break missingId;
      }

      ExpansionHeader sampleHeader = ViewBindings.findChildViewById(rootView, R.id.sampleHeader);
      if (sampleHeader == null) {
        id = R.id.sampleHeader;
        break missingId;
      }

      TextView textDesc = ViewBindings.findChildViewById(rootView, R.id.text_desc);
      if (textDesc == null) {
        id = R.id.text_desc;
        break missingId;
      }

      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      return new ItTariffDetailBinding((LinearLayout) rootView, expansionLayout, headerIndicator,
          layoutDetails, sampleHeader, textDesc, textTitle);
    }
    // Converts the recorded ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
