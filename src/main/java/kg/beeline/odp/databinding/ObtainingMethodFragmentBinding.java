/*
 * Holds typed references to the views of the obtaining_method_fragment layout: three EditText
 * fields with their TextInputLayout wrappers, a ConstraintLayout Group, three ImageViews, a
 * LinearLayout and a ViewPager2. inflate inflates the layout and passes its root to bind, and bind
 * resolves all twelve children by id in a fixed order, then either returns a complete holder or
 * throws naming the first missing id. The root is kept as a plain View, so bind accepts a root of
 * any class without a cast.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

public final class ObtainingMethodFragmentBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot returns View and no cast on the root can fail in bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText city;

  /**
   * A ConstraintLayout Group; bind requires it to be present like any other view.
   */
  @NonNull
  public final Group editTextGroup;

  @NonNull
  public final EditText home;

  @NonNull
  public final ImageView imageStepper1;

  @NonNull
  public final ImageView imageStepper2;

  @NonNull
  public final ImageView imageStepper3;

  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilHome;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after every reference has been checked.
   */
  private ObtainingMethodFragmentBinding(@NonNull View rootView, @NonNull EditText city,
      @NonNull Group editTextGroup, @NonNull EditText home, @NonNull ImageView imageStepper1,
      @NonNull ImageView imageStepper2, @NonNull ImageView imageStepper3,
      @NonNull LinearLayout stepper, @NonNull EditText street, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilHome, @NonNull TextInputLayout tilStreet,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.city = city;
    this.editTextGroup = editTextGroup;
    this.home = home;
    this.imageStepper1 = imageStepper1;
    this.imageStepper2 = imageStepper2;
    this.imageStepper3 = imageStepper3;
    this.stepper = stepper;
    this.street = street;
    this.tilCity = tilCity;
    this.tilHome = tilHome;
    this.tilStreet = tilStreet;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the XML root are not applied until the caller
   * attaches the view somewhere.
   */
  @NonNull
  public static ObtainingMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so parent only supplies layout params and the returned view is the
   * layout root; when attachToParent is true the root is added manually, which needs a non-null
   * parent.
   */
  @NonNull
  public static ObtainingMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.obtaining_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local casts the lookup result, so a view with the right id but another class throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ObtainingMethodFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so a break carries the id of the view not found; with
    // several missing, the earliest in this order, starting at city, is reported.
    missingId: {
      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.editTextGroup;
      Group editTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (editTextGroup == null) {
        break missingId;
      }

      id = R.id.home;
      EditText home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.image_stepper_1;
      ImageView imageStepper1 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper1 == null) {
        break missingId;
      }

      id = R.id.image_stepper_2;
      ImageView imageStepper2 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper2 == null) {
        break missingId;
      }

      id = R.id.image_stepper_3;
      ImageView imageStepper3 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper3 == null) {
        break missingId;
      }

      id = R.id.stepper;
      LinearLayout stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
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

      id = R.id.tilHome;
      TextInputLayout tilHome = ViewBindings.findChildViewById(rootView, id);
      if (tilHome == null) {
        break missingId;
      }

      id = R.id.tilStreet;
      TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilStreet == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root is passed along unchanged.
      return new ObtainingMethodFragmentBinding(rootView, city, editTextGroup, home, imageStepper1,
          imageStepper2, imageStepper3, stepper, street, tilCity, tilHome, tilStreet, viewPager);
    }
    // Resolves the id to its package:type/entry name so the message says which view is missing;
    // throwing keeps callers from getting a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
