/*
 * Wraps tundin_instruction_bottom_sheet, exposing its LinearLayout root and a single TextView,
 * tundukLink. Inflate creates the view tree and passes it to bind, which fails with a
 * NullPointerException naming the resource if tundukLink is not found beneath the root.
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
 * Typed references to the views of the tundin_instruction_bottom_sheet layout.
 */
public final class TundinInstructionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tundukLink;

  private TundinInstructionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tundukLink) {
    this.rootView = rootView;
    this.tundukLink = tundukLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TundinInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TundinInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tundin_instruction_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TundinInstructionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, id can only hold R.id.tundukLink when the block is exited.
      id = R.id.tundukLink;
      TextView tundukLink = ViewBindings.findChildViewById(rootView, id);
      if (tundukLink == null) {
        break missingId;
      }

      return new TundinInstructionBottomSheetBinding((LinearLayout) rootView, tundukLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
