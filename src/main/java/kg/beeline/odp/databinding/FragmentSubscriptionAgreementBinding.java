/*
 * Wraps the fragment_subscription_agreement layout, whose root is a SwipeRefreshLayout, in typed
 * references to twenty-six views. These include a LottieAnimationView, six TextViews, two
 * MaterialButtons, four ImageViews, two MaterialCardViews, three constraint Groups, three plain
 * Views, a CustomScrollView, a SignView, an EditText and its TextInputLayout. Both inflate
 * overloads end in bind. bind looks up twenty-five children in a fixed order and stops at the
 * first missing one, throwing with its resource name. The remaining field, swipe, is the root
 * itself, so swipe and getRoot() return the same object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.registration.util.CustomScrollView;
import kg.beeline.odp.ui.registration.util.SignView;

public final class FragmentSubscriptionAgreementBinding implements ViewBinding {
  /**
   * Holds the same object as the public swipe field; kept as the value getRoot returns.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final MaterialButton btnOpenPdf;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ImageView btnSignClear;

  @NonNull
  public final ImageView btnSignEdit;

  @NonNull
  public final ImageView btnSignSave;

  @NonNull
  public final EditText customerSecret;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView exp;

  @NonNull
  public final MaterialCardView pdfCard;

  @NonNull
  public final MaterialCardView signCard;

  /**
   * Typed as a plain View, so callers get only View methods without a cast; signPreviewCon and
   * view are typed the same way.
   */
  @NonNull
  public final View signCreateCon;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, and the same holds for signEditGroup and signPreviewGroup.
   */
  @NonNull
  public final Group signCreateGroup;

  @NonNull
  public final ImageView signCreateIc;

  @NonNull
  public final TextView signCreateLabel;

  @NonNull
  public final Group signEditGroup;

  @NonNull
  public final TextView signPolicyCheck;

  @NonNull
  public final View signPreviewCon;

  @NonNull
  public final Group signPreviewGroup;

  @NonNull
  public final CustomScrollView signRoot;

  @NonNull
  public final SignView signView;

  /**
   * Not looked up by id. bind fills it from the root, so it always equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextInputLayout tilCustomerSecret;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * The parameter order must match the argument list at the end of bind exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSubscriptionAgreementBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView bottomTitle,
      @NonNull MaterialButton btnOpenPdf, @NonNull MaterialButton btnSend,
      @NonNull ImageView btnSignClear, @NonNull ImageView btnSignEdit,
      @NonNull ImageView btnSignSave, @NonNull EditText customerSecret,
      @NonNull TextView description, @NonNull TextView exp, @NonNull MaterialCardView pdfCard,
      @NonNull MaterialCardView signCard, @NonNull View signCreateCon,
      @NonNull Group signCreateGroup, @NonNull ImageView signCreateIc,
      @NonNull TextView signCreateLabel, @NonNull Group signEditGroup,
      @NonNull TextView signPolicyCheck, @NonNull View signPreviewCon,
      @NonNull Group signPreviewGroup, @NonNull CustomScrollView signRoot,
      @NonNull SignView signView, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextInputLayout tilCustomerSecret, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.animation = animation;
    this.bottomTitle = bottomTitle;
    this.btnOpenPdf = btnOpenPdf;
    this.btnSend = btnSend;
    this.btnSignClear = btnSignClear;
    this.btnSignEdit = btnSignEdit;
    this.btnSignSave = btnSignSave;
    this.customerSecret = customerSecret;
    this.description = description;
    this.exp = exp;
    this.pdfCard = pdfCard;
    this.signCard = signCard;
    this.signCreateCon = signCreateCon;
    this.signCreateGroup = signCreateGroup;
    this.signCreateIc = signCreateIc;
    this.signCreateLabel = signCreateLabel;
    this.signEditGroup = signEditGroup;
    this.signPolicyCheck = signPolicyCheck;
    this.signPreviewCon = signPreviewCon;
    this.signPreviewGroup = signPreviewGroup;
    this.signRoot = signRoot;
    this.signView = signView;
    this.swipe = swipe;
    this.tilCustomerSecret = tilCustomerSecret;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The add is done below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // findChildViewById returns a generic type that is cast when assigned. If a view with this
      // id is of a different class, the result is a ClassCastException, not a break to the
      // missing-id error.
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.btn_open_pdf;
      MaterialButton btnOpenPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPdf == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSignClear;
      ImageView btnSignClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSignClear == null) {
        break missingId;
      }

      id = R.id.btnSignEdit;
      ImageView btnSignEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSignEdit == null) {
        break missingId;
      }

      id = R.id.btnSignSave;
      ImageView btnSignSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSignSave == null) {
        break missingId;
      }

      id = R.id.customerSecret;
      EditText customerSecret = ViewBindings.findChildViewById(rootView, id);
      if (customerSecret == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.pdf_card;
      MaterialCardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }

      id = R.id.signCard;
      MaterialCardView signCard = ViewBindings.findChildViewById(rootView, id);
      if (signCard == null) {
        break missingId;
      }

      // The order of lookups decides which id the error reports. For example, if both
      // sign_create_con and signView were absent, the message names sign_create_con, because it is
      // checked first.
      id = R.id.sign_create_con;
      View signCreateCon = ViewBindings.findChildViewById(rootView, id);
      if (signCreateCon == null) {
        break missingId;
      }

      id = R.id.signCreateGroup;
      Group signCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (signCreateGroup == null) {
        break missingId;
      }

      id = R.id.sign_create_ic;
      ImageView signCreateIc = ViewBindings.findChildViewById(rootView, id);
      if (signCreateIc == null) {
        break missingId;
      }

      id = R.id.sign_create_label;
      TextView signCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (signCreateLabel == null) {
        break missingId;
      }

      id = R.id.signEditGroup;
      Group signEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (signEditGroup == null) {
        break missingId;
      }

      id = R.id.signPolicyCheck;
      TextView signPolicyCheck = ViewBindings.findChildViewById(rootView, id);
      if (signPolicyCheck == null) {
        break missingId;
      }

      id = R.id.sign_preview_con;
      View signPreviewCon = ViewBindings.findChildViewById(rootView, id);
      if (signPreviewCon == null) {
        break missingId;
      }

      id = R.id.signPreviewGroup;
      Group signPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (signPreviewGroup == null) {
        break missingId;
      }

      id = R.id.signRoot;
      CustomScrollView signRoot = ViewBindings.findChildViewById(rootView, id);
      if (signRoot == null) {
        break missingId;
      }

      id = R.id.signView;
      SignView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      // The root is not searched for. findChildViewById scans only the root's descendants, so the
      // root is cast and reused instead. This step cannot trigger the missing-id path; it can only
      // fail the cast.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tilCustomerSecret;
      TextInputLayout tilCustomerSecret = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerSecret == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView; both casts act on the same object
      // as swipe.
      return new FragmentSubscriptionAgreementBinding((SwipeRefreshLayout) rootView, animation,
          bottomTitle, btnOpenPdf, btnSend, btnSignClear, btnSignEdit, btnSignSave, customerSecret,
          description, exp, pdfCard, signCard, signCreateCon, signCreateGroup, signCreateIc,
          signCreateLabel, signEditGroup, signPolicyCheck, signPreviewCon, signPreviewGroup,
          signRoot, signView, swipe, tilCustomerSecret, title, view);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
