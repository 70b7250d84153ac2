/*
 * Binds an inflated changenumber_adapter layout, whose ConstraintLayout root holds a cost and a
 * number TextView, and exposes them as typed fields. The inflate overloads inflate the layout
 * without attaching it, optionally add the root to the parent, and pass it to bind, which looks up
 * the two children and throws naming the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ChangenumberAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind takes it from the root by a cast instead of
   * looking it up among the children.
   */
  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView number;

  private ChangenumberAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cons, @NonNull TextView cost, @NonNull TextView number) {
    this.rootView = rootView;
    this.cons = cons;
    this.cost = cost;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangenumberAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangenumberAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.changenumber_adapter, parent, false);
    // Passing true with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangenumberAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup, so no id is recorded before this cast; if the root is not a
      // ConstraintLayout, this throws a ClassCastException before any child is searched.
      ConstraintLayout cons = (ConstraintLayout) rootView;

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ChangenumberAdapterBinding((ConstraintLayout) rootView, cons, cost, number);
    }
    // id holds whichever of cost or number was not found, checked in that order, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
