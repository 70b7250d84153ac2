/*
 * Binds the children of the fragment_esim_unique_code layout, whose root is a ConstraintLayout, to
 * typed public fields. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required child by id in a fixed order. It throws on the first id it cannot resolve
 * and otherwise calls the private constructor, so callers get the root from getRoot and the
 * children from the fields.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class FragmentEsimUniqueCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkStatus;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton goBackHome;

  @NonNull
  public final Button saveUniqueCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uniqueCode;

  private FragmentEsimUniqueCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button checkStatus, @NonNull TextView description,
      @NonNull MaterialButton goBackHome, @NonNull Button saveUniqueCode,
      @NonNull TextView title, @NonNull TextView uniqueCode) {
    this.rootView = rootView;
    this.checkStatus = checkStatus;
    this.description = description;
    this.goBackHome = goBackHome;
    this.saveUniqueCode = saveUniqueCode;
    this.title = title;
    this.uniqueCode = uniqueCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsimUniqueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a parent's layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsimUniqueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root rather than the parent, which is
    // what bind must receive; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_esim_unique_code, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsimUniqueCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing; if several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.check_status;
      Button checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goBackHome;
      MaterialButton goBackHome = ViewBindings.findChildViewById(rootView, id);
      if (goBackHome == null) {
        break missingId;
      }

      id = R.id.saveUniqueCode;
      Button saveUniqueCode = ViewBindings.findChildViewById(rootView, id);
      if (saveUniqueCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unique_code;
      TextView uniqueCode = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCode == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout, as this layout's root is; any other root
      // class throws ClassCastException here instead of the missing-view error.
      return new FragmentEsimUniqueCodeBinding((ConstraintLayout) rootView, checkStatus,
          description, goBackHome, saveUniqueCode, title, uniqueCode);
    }
    // getResourceName returns the full package:type/entry name, so a missing title view yields a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
