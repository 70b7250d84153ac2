/*
 * Holds typed references to the four child views of the fragment_id_type layout under its
 * ConstraintLayout root: a button, an image and two text views. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each child by id and then either builds the
 * holder or throws, naming the first id it could not find. The fields are final and set once, so a
 * holder only ever points at views of the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentIdTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanDoc;

  @NonNull
  public final ImageView imgId;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentIdTypeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScanDoc,
      @NonNull ImageView imgId, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnScanDoc = btnScanDoc;
    this.imgId = imgId;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when attaching, so the parent only supplies
    // layout parameters for the root. The addView below does the attaching, which means bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_id_type, parent, false);
    // A true flag needs a non-null parent. The one-argument overload passes null and false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_scan_doc;
      Button btnScanDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnScanDoc == null) {
        break missingId;
      }

      id = R.id.img_id;
      ImageView imgId = ViewBindings.findChildViewById(rootView, id);
      if (imgId == null) {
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

      // The cast assumes the given view is the layout's ConstraintLayout root. Passing any other
      // view throws ClassCastException even when all four children were found.
      return new FragmentIdTypeBinding((ConstraintLayout) rootView, btnScanDoc, imgId, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
