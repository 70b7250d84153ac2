/*
 * Holds typed references to the views of the fragment_m2m_home layout, so callers can reach them
 * without repeated id lookups. Either inflate method builds the view tree and hands its root to
 * bind, or a caller with an existing tree calls bind directly. bind looks up every required child
 * by id and only then calls the private constructor. If any child is absent it throws rather than
 * return a partly filled object, and getRoot gives back the ConstraintLayout the lookups ran
 * under.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.home.custom.LeftoversCustomView;

public final class FragmentM2mHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind reaches the constructor
   * only after every lookup returned a view, so none of these references is null on a built
   * instance.
   */
  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final ImageView btnWhatsapp;

  @NonNull
  public final LeftoversCustomView cvLeftovers;

  @NonNull
  public final LinearLayout layoutMyNumber;

  @NonNull
  public final TextView leftoversTitle;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvTariffs;

  @NonNull
  public final LinearLayout tariffContainer;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textFraction;

  @NonNull
  public final TextView textOnYourNumber;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textTariff;

  @NonNull
  public final TextView textTariffFee;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores the already
   * checked views and does no validation of its own.
   */
  private FragmentM2mHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLogout,
      @NonNull MaterialButton btnRecharge, @NonNull ImageView btnWhatsapp,
      @NonNull LeftoversCustomView cvLeftovers, @NonNull LinearLayout layoutMyNumber,
      @NonNull TextView leftoversTitle, @NonNull SwipeRefreshLayout refresher,
      @NonNull RecyclerView rvTariffs, @NonNull LinearLayout tariffContainer,
      @NonNull TextView textBalance, @NonNull TextView textFraction,
      @NonNull TextView textOnYourNumber, @NonNull TextView textPhoneNumber,
      @NonNull TextView textTariff, @NonNull TextView textTariffFee) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnRecharge = btnRecharge;
    this.btnWhatsapp = btnWhatsapp;
    this.cvLeftovers = cvLeftovers;
    this.layoutMyNumber = layoutMyNumber;
    this.leftoversTitle = leftoversTitle;
    this.refresher = refresher;
    this.rvTariffs = rvTariffs;
    this.tariffContainer = tariffContainer;
    this.textBalance = textBalance;
    this.textFraction = textFraction;
    this.textOnYourNumber = textOnYourNumber;
    this.textPhoneNumber = textPhoneNumber;
    this.textTariff = textTariff;
    this.textTariffFee = textTariffFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and the caller must add
   * it to a hierarchy itself.
   */
  @NonNull
  public static FragmentM2mHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentM2mHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, because with true LayoutInflater would return the
    // parent instead of the inflated root, and bind needs the layout's own root; the parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_m2m_home, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in alphabetical order of their field names, from btnLogout to
   * textTariffFee; the first missing one ends the search, so when several are missing only the
   * earliest in that order is reported.
   */
  @NonNull
  public static FragmentM2mHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labelled block, skipping the return and falling through to
    // the throw below; the block can't complete normally because it ends in a return.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.btn_logout;
      ImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      ImageView btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.cv_leftovers;
      LeftoversCustomView cvLeftovers = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftovers == null) {
        break missingId;
      }

      id = R.id.layout_my_number;
      LinearLayout layoutMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyNumber == null) {
        break missingId;
      }

      id = R.id.leftovers_title;
      TextView leftoversTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftoversTitle == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rv_tariffs;
      RecyclerView rvTariffs = ViewBindings.findChildViewById(rootView, id);
      if (rvTariffs == null) {
        break missingId;
      }

      id = R.id.tariff_container;
      LinearLayout tariffContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffContainer == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_fraction;
      TextView textFraction = ViewBindings.findChildViewById(rootView, id);
      if (textFraction == null) {
        break missingId;
      }

      id = R.id.text_on_your_number;
      TextView textOnYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOnYourNumber == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_tariff;
      TextView textTariff = ViewBindings.findChildViewById(rootView, id);
      if (textTariff == null) {
        break missingId;
      }

      id = R.id.text_tariff_fee;
      TextView textTariffFee = ViewBindings.findChildViewById(rootView, id);
      if (textTariffFee == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new FragmentM2mHomeBinding((ConstraintLayout) rootView, btnLogout, btnRecharge,
          btnWhatsapp, cvLeftovers, layoutMyNumber, leftoversTitle, refresher, rvTariffs,
          tariffContainer, textBalance, textFraction, textOnYourNumber, textPhoneNumber, textTariff,
          textTariffFee);
    }
    // Turns the numeric id into its package:id/entry resource name; for example, if every view
    // through btn_whatsapp is found but cv_leftovers is not, the message ends with the name for
    // cv_leftovers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
