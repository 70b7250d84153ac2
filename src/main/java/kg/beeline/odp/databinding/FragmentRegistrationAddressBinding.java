/*
 * Binds the address registration layout to typed references for five text fields, their five
 * TextInputLayout wrappers and a next button. Both inflate overloads build the view tree and pass
 * its root to bind. bind searches the root's descendants for each view by ID. bind is the only
 * caller of the private constructor, so every instance holds eleven non-null views found in one
 * tree, and those references never change afterward. A caller that already has the view can call
 * bind directly; either way, a missing view stops construction with an exception naming its ID.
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

public final class FragmentRegistrationAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type, so callers get the
   * concrete layout class without casting.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only assigns each reference once.
   */
  private FragmentRegistrationAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText city, @NonNull EditText flat, @NonNull EditText house,
      @NonNull MaterialButton next, @NonNull EditText region, @NonNull EditText street,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilFlat,
      @NonNull TextInputLayout tilRegion, @NonNull TextInputLayout tilhouse,
      @NonNull TextInputLayout tillStreet) {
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
  public static FragmentRegistrationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the parent only lets it build layout params for
    // the root; attaching is done below with addView, so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.fragment_registration_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so when a lookup returns null and breaks
    // out of this labeled block, id still holds the missing view's ID. Lookups run in the written
    // order, so if flat and street are both absent the message names flat, because flat is checked
    // first.
    missingId: {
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

      // Reached only after all eleven lookups succeed; the cast assumes the layout's top-level
      // element is a ConstraintLayout and fails with ClassCastException otherwise.
      return new FragmentRegistrationAddressBinding((ConstraintLayout) rootView, city, flat, house,
          next, region, street, tilCity, tilFlat, tilRegion, tilhouse, tillStreet);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the name used in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
