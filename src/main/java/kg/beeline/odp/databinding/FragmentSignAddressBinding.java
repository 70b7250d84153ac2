/*
 * Wraps the fragment_sign_address layout, whose root is a ConstraintLayout, in typed references to
 * five EditTexts, their five TextInputLayouts and one MaterialButton. Both inflate overloads end
 * in bind. bind looks up each child by id and either builds an immutable binding or throws with
 * the name of the first id it could not find. Callers read the public final fields and pass
 * getRoot to the fragment as its content view; nothing changes after construction.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

/**
 * The constructor is private, so instances come only from bind, which means every field is
 * non-null once a binding is returned.
 */
public final class FragmentSignAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText flat;

  @NonNull
  public final EditText house;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final EditText region;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilFlat;

  @NonNull
  public final TextInputLayout tilRegion;

  @NonNull
  public final TextInputLayout tilhouse;

  @NonNull
  public final TextInputLayout tillStreet;

  /**
   * Stores the views as bind found them; the root stays private and is reached only through
   * getRoot.
   */
  private FragmentSignAddressBinding(@NonNull ConstraintLayout rootView, @NonNull EditText city,
      @NonNull EditText flat, @NonNull EditText house, @NonNull MaterialButton next,
      @NonNull EditText region, @NonNull EditText street, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilFlat, @NonNull TextInputLayout tilRegion,
      @NonNull TextInputLayout tilhouse, @NonNull TextInputLayout tillStreet) {
    this.rootView = rootView;
    this.city = city;
    this.flat = flat;
    this.house = house;
    this.next = next;
    this.region = region;
    this.street = street;
    this.tilCity = tilCity;
    this.tilFlat = tilFlat;
    this.tilRegion = tilRegion;
    this.tilhouse = tilhouse;
    this.tillStreet = tillStreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params and attach is always false here; the add
    // happens below on request. A true attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.fragment_sign_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The lookups run in a fixed order, so the error names the first absent view. For example,
      // if only tilFlat were missing, the seven lookups before it succeed and id still holds
      // R.id.tilFlat when the break fires.
      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.flat;
      EditText flat = ViewBindings.findChildViewById(rootView, id);
      if (flat == null) {
        break missingId;
      }

      id = R.id.house;
      EditText house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.region;
      EditText region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.street;
      EditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilFlat;
      TextInputLayout tilFlat = ViewBindings.findChildViewById(rootView, id);
      if (tilFlat == null) {
        break missingId;
      }

      id = R.id.tilRegion;
      TextInputLayout tilRegion = ViewBindings.findChildViewById(rootView, id);
      if (tilRegion == null) {
        break missingId;
      }

      id = R.id.tilhouse;
      TextInputLayout tilhouse = ViewBindings.findChildViewById(rootView, id);
      if (tilhouse == null) {
        break missingId;
      }

      id = R.id.tillStreet;
      TextInputLayout tillStreet = ViewBindings.findChildViewById(rootView, id);
      if (tillStreet == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentSignAddressBinding((ConstraintLayout) rootView, city, flat, house, next,
          region, street, tilCity, tilFlat, tilRegion, tilhouse, tillStreet);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // that int into a readable name such as one ending in id/tilFlat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
