/*
 * Collects typed references to the views of the fragment_more layout, among them a
 * SearchableToolbarCustomView, a SwipeRefreshLayout, two lang_switch TextViews and a group of
 * LinearLayouts. inflate builds the view tree from the layout and passes its root to bind, which
 * resolves all twenty-one children by id and only then calls the private constructor. A missing
 * child makes bind throw, so callers never get an object with a null field. getRoot returns the
 * ConstraintLayout the lookups ran under.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.custom.SearchableToolbarCustomView;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContract;

  @NonNull
  public final ImageView chevronRight;

  /**
   * Typed as the app's own SearchableToolbarCustomView, so callers can use its API without a cast.
   */
  @NonNull
  public final SearchableToolbarCustomView cvToolbar;

  /**
   * Declared as a plain View, so only the base View API is reachable through this field whatever
   * element the layout uses for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView langSwitchKy;

  @NonNull
  public final TextView langSwitchRu;

  @NonNull
  public final LinearLayout layoutCheckIMEI;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutFaq;

  @NonNull
  public final LinearLayout layoutHelpdesk;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutOffices;

  /**
   * Unlike the other layout fields, which are LinearLayouts, this one is a MaterialCardView, so
   * card properties are available without a cast.
   */
  @NonNull
  public final MaterialCardView layoutPersonification;

  @NonNull
  public final LinearLayout layoutRecoversim;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView perDot;

  @NonNull
  public final TextView personificationText;

  @NonNull
  public final TextView personificationTitleText;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate; every
   * argument has already been checked for null there.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContract,
      @NonNull ImageView chevronRight, @NonNull SearchableToolbarCustomView cvToolbar,
      @NonNull View divider, @NonNull TextView langSwitchKy, @NonNull TextView langSwitchRu,
      @NonNull LinearLayout layoutCheckIMEI, @NonNull LinearLayout layoutDeleteAccount,
      @NonNull LinearLayout layoutFaq, @NonNull LinearLayout layoutHelpdesk,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutOffices,
      @NonNull MaterialCardView layoutPersonification, @NonNull LinearLayout layoutRecoversim,
      @NonNull LinearLayout layoutSettings, @NonNull LinearLayout linear, @NonNull ImageView perDot,
      @NonNull TextView personificationText, @NonNull TextView personificationTitleText,
      @NonNull ImageView profileIcon, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.btnContract = btnContract;
    this.chevronRight = chevronRight;
    this.cvToolbar = cvToolbar;
    this.divider = divider;
    this.langSwitchKy = langSwitchKy;
    this.langSwitchRu = langSwitchRu;
    this.layoutCheckIMEI = layoutCheckIMEI;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutFaq = layoutFaq;
    this.layoutHelpdesk = layoutHelpdesk;
    this.layoutLogout = layoutLogout;
    this.layoutOffices = layoutOffices;
    this.layoutPersonification = layoutPersonification;
    this.layoutRecoversim = layoutRecoversim;
    this.layoutSettings = layoutSettings;
    this.linear = linear;
    this.perDot = perDot;
    this.personificationText = personificationText;
    this.personificationTitleText = personificationTitleText;
    this.profileIcon = profileIcon;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against a container
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: asked to attach, LayoutInflater returns the
    // parent rather than the new root, and bind must receive the root. The parent still supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Attachment is done by hand instead, which requires a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in alphabetical order of field name, btnContract first and swipe last,
   * and the search stops at the first one not found; with both layout_faq and per_dot missing,
   * only layout_faq is reported.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; normal flow leaves
    // the block only through its return.
    missingId: {
      // id is written before every lookup so that, after a break, it names exactly the view that
      // was missing.
      id = R.id.btn_contract;
      Button btnContract = ViewBindings.findChildViewById(rootView, id);
      if (btnContract == null) {
        break missingId;
      }

      id = R.id.chevronRight;
      ImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      SearchableToolbarCustomView cvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lang_switch_ky;
      TextView langSwitchKy = ViewBindings.findChildViewById(rootView, id);
      if (langSwitchKy == null) {
        break missingId;
      }

      id = R.id.lang_switch_ru;
      TextView langSwitchRu = ViewBindings.findChildViewById(rootView, id);
      if (langSwitchRu == null) {
        break missingId;
      }

      id = R.id.layout_checkIMEI;
      LinearLayout layoutCheckIMEI = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckIMEI == null) {
        break missingId;
      }

      id = R.id.layout_delete_account;
      LinearLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layout_faq;
      LinearLayout layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }

      id = R.id.layout_helpdesk;
      LinearLayout layoutHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpdesk == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_offices;
      LinearLayout layoutOffices = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffices == null) {
        break missingId;
      }

      id = R.id.layout_personification;
      MaterialCardView layoutPersonification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonification == null) {
        break missingId;
      }

      id = R.id.layout_recoversim;
      LinearLayout layoutRecoversim = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecoversim == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.per_dot;
      ImageView perDot = ViewBindings.findChildViewById(rootView, id);
      if (perDot == null) {
        break missingId;
      }

      id = R.id.personificationText;
      TextView personificationText = ViewBindings.findChildViewById(rootView, id);
      if (personificationText == null) {
        break missingId;
      }

      id = R.id.personification_title_text;
      TextView personificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (personificationTitleText == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Casts without a check, so bind accepts only a rootView that is a ConstraintLayout;
      // anything else throws ClassCastException here, after all twenty-one lookups have passed.
      return new FragmentMoreBinding((ConstraintLayout) rootView, btnContract, chevronRight,
          cvToolbar, divider, langSwitchKy, langSwitchRu, layoutCheckIMEI, layoutDeleteAccount,
          layoutFaq, layoutHelpdesk, layoutLogout, layoutOffices, layoutPersonification,
          layoutRecoversim, layoutSettings, linear, perDot, personificationText,
          personificationTitleText, profileIcon, swipe);
    }
    // getResourceName converts the saved id into package:id/entry text; if every lookup through
    // layout_offices succeeds but layout_personification fails, the message ends with the name for
    // layout_personification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
