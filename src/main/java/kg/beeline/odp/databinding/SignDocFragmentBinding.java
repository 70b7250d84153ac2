/*
 * Holds typed references to the ID-bearing views of the sign_doc_fragment layout, so screen code
 * reads fields instead of searching the view tree itself. Both inflate overloads inflate that
 * layout and pass the resulting root to bind. bind looks up each view once, in a fixed order, and
 * builds the instance only when every lookup succeeds. The first absent ID ends the process with a
 * NullPointerException that names it. The root must itself be a SwipeRefreshLayout, and the swipe
 * field is that same root object, not a separate child.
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

public final class SignDocFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout and the object getRoot hands out; assigned once in the constructor and
   * identical to swipe.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton actionSend;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final MaterialButton btnOpenPdf;

  @NonNull
  public final ImageView btnSignClear;

  @NonNull
  public final ImageView btnSignEdit;

  @NonNull
  public final ImageView btnSignSave;

  @NonNull
  public final EditText customerSecret;

  @NonNull
  public final TextView exp;

  @NonNull
  public final MaterialCardView pdfCard;

  @NonNull
  public final MaterialCardView signCard;

  @NonNull
  public final View signCreateCon;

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
   * Same object as rootView: bind casts the root instead of searching for it, so this reference
   * can never be the one reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is bind, which reaches this call only after each
   * child lookup returned non-null.
   */
  private SignDocFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton actionSend, @NonNull LottieAnimationView animation,
      @NonNull TextView bottomTitle, @NonNull MaterialButton btnOpenPdf,
      @NonNull ImageView btnSignClear, @NonNull ImageView btnSignEdit,
      @NonNull ImageView btnSignSave, @NonNull EditText customerSecret, @NonNull TextView exp,
      @NonNull MaterialCardView pdfCard, @NonNull MaterialCardView signCard,
      @NonNull View signCreateCon, @NonNull Group signCreateGroup, @NonNull ImageView signCreateIc,
      @NonNull TextView signCreateLabel, @NonNull Group signEditGroup,
      @NonNull TextView signPolicyCheck, @NonNull View signPreviewCon,
      @NonNull Group signPreviewGroup, @NonNull CustomScrollView signRoot,
      @NonNull SignView signView, @NonNull SwipeRefreshLayout swipe, @NonNull TextInputLayout tilName,
      @NonNull View view) {
    this.rootView = rootView;
    this.actionSend = actionSend;
    this.animation = animation;
    this.bottomTitle = bottomTitle;
    this.btnOpenPdf = btnOpenPdf;
    this.btnSignClear = btnSignClear;
    this.btnSignEdit = btnSignEdit;
    this.btnSignSave = btnSignSave;
    this.customerSecret = customerSecret;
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
    this.tilName = tilName;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Callers add or return this view to show the layout; the fields above are only meaningful
    // while this tree is the one displayed.
    return rootView;
  }

  @NonNull
  public static SignDocFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is supplied, so the root gets no layout params from a parent until someone adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDocFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that match it; the third
    // argument is false, so attachment happens separately through addView, and only when
    // attachToParent is true. In that case parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.sign_doc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a view is missing the exception is thrown while the
    // root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static SignDocFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the
    // lookup that failed. Because the steps run in this fixed order, only the first absent ID is
    // reported, even when several are missing.
    missingId: {
      id = R.id.actionSend;
      // findChildViewById searches beneath the root and returns null for an absent ID. The result
      // is cast to the declared type, so a view of another class carrying this ID throws
      // ClassCastException here instead of taking the break.
      MaterialButton actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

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

      // Cast, not looked up, because the root is the refresh layout itself. A root of any other
      // class throws ClassCastException at this point, after the earlier lookups have all
      // succeeded.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups resolved; rootView is cast again for the constructor, so
      // rootView and swipe hold one and the same object.
      return new SignDocFragmentBinding((SwipeRefreshLayout) rootView, actionSend, animation,
          bottomTitle, btnOpenPdf, btnSignClear, btnSignEdit, btnSignSave, customerSecret, exp,
          pdfCard, signCard, signCreateCon, signCreateGroup, signCreateIc, signCreateLabel,
          signEditGroup, signPolicyCheck, signPreviewCon, signPreviewGroup, signRoot, signView,
          swipe, tilName, view);
    }
    // Reached only through a break. getResourceName turns the failed int ID into its readable
    // name, so a layout lacking the exp view yields a message ending in id/exp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
