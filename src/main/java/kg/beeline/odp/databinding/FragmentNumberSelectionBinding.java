/*
 * Binds the views of the fragment_number_selection layout to typed final fields, so callers reach
 * each view without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root to bind directly.
 * bind looks up twenty-one child views by ID in a fixed order and builds the binding only once
 * every one is found, so no public field is ever null. The first missing ID stops the lookup and
 * is reported by its resource name in a NullPointerException.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class FragmentNumberSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the given root to
   * that class; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basketexp;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView cardtitle;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageStepper1;

  @NonNull
  public final ImageView imageStepper2;

  @NonNull
  public final ImageView imageStepper3;

  @NonNull
  public final TextView number;

  @NonNull
  public final ConstraintLayout numberCons;

  @NonNull
  public final ImageView numberchange;

  @NonNull
  public final TextView numberexp;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final ConstraintLayout tariffCons;

  @NonNull
  public final ImageView tariffchange;

  @NonNull
  public final TextView tariffexp;

  @NonNull
  public final TextView totalcost;

  @NonNull
  public final TextView totalexp;

  @NonNull
  public final TextView totaltext;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself does no checks and only stores the references.
   */
  private FragmentNumberSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basketexp, @NonNull MaterialCardView cardView,
      @NonNull TextView cardtitle, @NonNull MaterialButton confirm, @NonNull View divider,
      @NonNull ImageView imageStepper1, @NonNull ImageView imageStepper2,
      @NonNull ImageView imageStepper3, @NonNull TextView number,
      @NonNull ConstraintLayout numberCons, @NonNull ImageView numberchange,
      @NonNull TextView numberexp, @NonNull ScrollView scrollView,
      @NonNull LinearLayout stepper, @NonNull TextView tariff,
      @NonNull ConstraintLayout tariffCons, @NonNull ImageView tariffchange,
      @NonNull TextView tariffexp, @NonNull TextView totalcost, @NonNull TextView totalexp,
      @NonNull TextView totaltext) {
    this.rootView = rootView;
    this.basketexp = basketexp;
    this.cardView = cardView;
    this.cardtitle = cardtitle;
    this.confirm = confirm;
    this.divider = divider;
    this.imageStepper1 = imageStepper1;
    this.imageStepper2 = imageStepper2;
    this.imageStepper3 = imageStepper3;
    this.number = number;
    this.numberCons = numberCons;
    this.numberchange = numberchange;
    this.numberexp = numberexp;
    this.scrollView = scrollView;
    this.stepper = stepper;
    this.tariff = tariff;
    this.tariffCons = tariffCons;
    this.tariffchange = tariffchange;
    this.tariffexp = tariffexp;
    this.totalcost = totalcost;
    this.totalexp = totalexp;
    this.totaltext = totaltext;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the layout
   * class without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentNumberSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent still
    // supplies the root's layout params, and attaching is done separately by addView, so the view
    // passed to bind is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_number_selection, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the block, id still
    // holds the ID that failed. The checks run in field order: with both number and tariff absent,
    // number is checked first and is the one reported.
    missingId: {
      id = R.id.basketexp;
      // The found view is assigned to the declared type, so a view with this ID but another class
      // throws ClassCastException here rather than being reported as missing.
      TextView basketexp = ViewBindings.findChildViewById(rootView, id);
      if (basketexp == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardtitle;
      TextView cardtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardtitle == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource IDs use underscores (image_stepper_1) while the fields are camel case, so
      // searching the layout for the field name will not find these views.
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

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberCons;
      ConstraintLayout numberCons = ViewBindings.findChildViewById(rootView, id);
      if (numberCons == null) {
        break missingId;
      }

      id = R.id.numberchange;
      ImageView numberchange = ViewBindings.findChildViewById(rootView, id);
      if (numberchange == null) {
        break missingId;
      }

      id = R.id.numberexp;
      TextView numberexp = ViewBindings.findChildViewById(rootView, id);
      if (numberexp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepper;
      LinearLayout stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.tariffCons;
      ConstraintLayout tariffCons = ViewBindings.findChildViewById(rootView, id);
      if (tariffCons == null) {
        break missingId;
      }

      id = R.id.tariffchange;
      ImageView tariffchange = ViewBindings.findChildViewById(rootView, id);
      if (tariffchange == null) {
        break missingId;
      }

      id = R.id.tariffexp;
      TextView tariffexp = ViewBindings.findChildViewById(rootView, id);
      if (tariffexp == null) {
        break missingId;
      }

      id = R.id.totalcost;
      TextView totalcost = ViewBindings.findChildViewById(rootView, id);
      if (totalcost == null) {
        break missingId;
      }

      id = R.id.totalexp;
      TextView totalexp = ViewBindings.findChildViewById(rootView, id);
      if (totalexp == null) {
        break missingId;
      }

      id = R.id.totaltext;
      TextView totaltext = ViewBindings.findChildViewById(rootView, id);
      if (totaltext == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentNumberSelectionBinding((ConstraintLayout) rootView, basketexp, cardView,
          cardtitle, confirm, divider, imageStepper1, imageStepper2, imageStepper3, number,
          numberCons, numberchange, numberexp, scrollView, stepper, tariff, tariffCons, tariffchange,
          tariffexp, totalcost, totalexp, totaltext);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name so the
    // message identifies the view; for example, a missing totaltext gives a name ending in
    // id/totaltext.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block, and the
    // failure shows up at binding time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
