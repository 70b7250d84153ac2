/*
 * Holds five typed views from start_fragment under a LinearLayout root: a back ImageView, a
 * CheckBox with its checkText label, a goBack TextView and a proceed MaterialButton. The inflate
 * overloads produce the tree and route it through bind. bind resolves back, checkBox, checkText,
 * goBack and proceed in that order and constructs the binding only when all five exist.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the start_fragment layout.
 */
public final class StartFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final MaterialButton proceed;

  private StartFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull CheckBox checkBox, @NonNull TextView checkText, @NonNull TextView goBack, @NonNull MaterialButton proceed) {
    this.rootView = rootView;
    this.back = back;
    this.checkBox = checkBox;
    this.checkText = checkText;
    this.goBack = goBack;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_fragment, parent, false);
    // attachToParent true requires a non-null parent. The add happens after inflation so that
    // getRoot still refers to the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block exits with id still set to that view's resource ID. For
    // example, a layout missing only goBack fails after back, checkBox and checkText resolve, and
    // the message names goBack.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkText;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.goBack;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      return new StartFragmentBinding((LinearLayout) rootView, back, checkBox, checkText, goBack, proceed);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
