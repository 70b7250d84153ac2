/*
 * Binds the foreign address registration layout to typed references for six text fields (city,
 * contact number, country, house, region, street), six TextInputLayout wrappers and a next button.
 * Compared with the local address binding, it adds country and contact-number fields with their
 * wrappers and has no flat field. Both inflate overloads route the inflated root through bind, and
 * bind is the only caller of the private constructor. So an instance exists only when all thirteen
 * child views were found, and its public fields never change after that.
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

public final class FragmentRegistrationForeignAddressBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only access, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText contactNumber;

  @NonNull
  public final EditText country;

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
  public final TextInputLayout tilContactNumber;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilRegion;

  @NonNull
  public final TextInputLayout tilhouse;

  @NonNull
  public final TextInputLayout tillStreet;

  /**
   * Takes the root plus thirteen child views in the same order bind looks them up; it performs no
   * checks because bind has already rejected nulls.
   */
  private FragmentRegistrationForeignAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText city, @NonNull EditText contactNumber, @NonNull EditText country,
      @NonNull EditText house, @NonNull MaterialButton next, @NonNull EditText region,
      @NonNull EditText street, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilContactNumber, @NonNull TextInputLayout tilCountry,
      @NonNull TextInputLayout tilRegion, @NonNull TextInputLayout tilhouse,
      @NonNull TextInputLayout tillStreet) {
    this.rootView = rootView;
    this.city = city;
    this.contactNumber = contactNumber;
    this.country = country;
    this.house = house;
    this.next = next;
    this.region = region;
    this.street = street;
    this.tilCity = tilCity;
    this.tilContactNumber = tilContactNumber;
    this.tilCountry = tilCountry;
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
  public static FragmentRegistrationForeignAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationForeignAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; the parent only provides layout params, and
    // attaching happens through addView so the result still goes through bind.
    View root = inflater.inflate(R.layout.fragment_registration_foreign_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationForeignAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is assigned before every lookup, so when the labeled block is left by a break, id holds
    // the ID that came back null. For example, if only tilCountry is absent, city through
    // tilContactNumber are found first, and the block exits with id equal to R.id.tilCountry. The
    // views after it are never searched for.
    missingId: {
      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      EditText contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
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

      id = R.id.tilContactNumber;
      TextInputLayout tilContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilContactNumber == null) {
        break missingId;
      }

      id = R.id.tilCountry;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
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

      // Runs only after all thirteen lookups succeed; the cast assumes the layout's top-level
      // element is a ConstraintLayout and throws ClassCastException if it is another type.
      return new FragmentRegistrationForeignAddressBinding((ConstraintLayout) rootView, city,
          contactNumber, country, house, next, region, street, tilCity, tilContactNumber, tilCountry,
          tilRegion, tilhouse, tillStreet);
    }
    // getResourceName gives the package:type/name form of the missing ID, so the message names the
    // view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
