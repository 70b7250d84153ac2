/*
 * Gives typed access to the custom_ukmush_action_view layout. Its ConstraintLayout root holds a
 * button, title and subtitle texts, a TV icon, two channel images, and a count text together with
 * a CardView container. The inflate overloads create the view tree and hand its root to bind,
 * which finds each of the eight children by id and only then calls the private constructor.
 * Holding a binding therefore means all eight fields point at views of that one tree.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class CustomUkmushActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView icTv;

  @NonNull
  public final ImageView ivFirstChannel;

  @NonNull
  public final ImageView ivSecondChannel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final CardView tvCountContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private CustomUkmushActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull ImageView icTv, @NonNull ImageView ivFirstChannel,
      @NonNull ImageView ivSecondChannel, @NonNull TextView tvCount,
      @NonNull CardView tvCountContainer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.icTv = icTv;
    this.ivFirstChannel = ivFirstChannel;
    this.ivSecondChannel = ivSecondChannel;
    this.tvCount = tvCount;
    this.tvCountContainer = tvCountContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUkmushActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller decides where the root ends
    // up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUkmushActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ukmush_action_view, parent, false);
    // Adding happens here rather than in the inflater so that bind always receives the inflated
    // root; a null parent with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUkmushActionViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the order below, and the first null result exits the block early, so
    // later views are never searched.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ic_tv;
      ImageView icTv = ViewBindings.findChildViewById(rootView, id);
      if (icTv == null) {
        break missingId;
      }

      id = R.id.iv_first_channel;
      ImageView ivFirstChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstChannel == null) {
        break missingId;
      }

      id = R.id.iv_second_channel;
      ImageView ivSecondChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondChannel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_container;
      CardView tvCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than found; if it is not a ConstraintLayout this throws
      // ClassCastException even though every child was present.
      return new CustomUkmushActionViewBinding((ConstraintLayout) rootView, btnAction, icTv,
          ivFirstChannel, ivSecondChannel, tvCount, tvCountContainer, tvSubtitle, tvTitle);
    }
    // Example: a layout missing only tv_count passes the first four lookups, leaves id at
    // R.id.tv_count and yields a message ending in that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
