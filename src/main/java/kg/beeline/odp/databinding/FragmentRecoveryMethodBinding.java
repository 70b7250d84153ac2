/*
 * Gives typed access to the views of the recovery method layout. Under its CoordinatorLayout root
 * sit two MaterialCardViews, several TextViews, a FrameLayout and a ScrollView. inflate builds the
 * tree and calls bind. bind casts the root, resolves each child by ID, and either constructs the
 * binding or throws for the first absent ID. coordinator and getRoot return the same root object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class FragmentRecoveryMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled with the root itself in bind rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialCardView eSim;

  @NonNull
  public final TextView esimCardHelp;

  @NonNull
  public final TextView firstTypeSub;

  @NonNull
  public final TextView firstTypeText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondTypeSub;

  @NonNull
  public final TextView secondTypeText;

  @NonNull
  public final MaterialCardView simCard;

  @NonNull
  public final TextView simCardHelp;

  /**
   * Reached only from bind, after all lookups have returned views, so every argument is non-null.
   */
  private FragmentRecoveryMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull MaterialCardView eSim,
      @NonNull TextView esimCardHelp, @NonNull TextView firstTypeSub,
      @NonNull TextView firstTypeText, @NonNull FrameLayout frame, @NonNull ScrollView scrollView,
      @NonNull TextView secondTypeSub, @NonNull TextView secondTypeText,
      @NonNull MaterialCardView simCard, @NonNull TextView simCardHelp) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.eSim = eSim;
    this.esimCardHelp = esimCardHelp;
    this.firstTypeSub = firstTypeSub;
    this.firstTypeText = firstTypeText;
    this.frame = frame;
    this.scrollView = scrollView;
    this.secondTypeSub = secondTypeSub;
    this.secondTypeText = secondTypeText;
    this.simCard = simCard;
    this.simCardHelp = simCardHelp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container LayoutParams are applied and nothing is attached.
   */
  @NonNull
  public static FragmentRecoveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams. The view joins it below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recovery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The cast comes first, before id has a value; the language accepts this because every break
    // follows an assignment to id. A root that is not a CoordinatorLayout fails here with
    // ClassCastException.
    missingId: {
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // From here on, each ID is stored before its lookup, so a break reports exactly the view
      // that was not found. With eSim present and esimCardHelp absent, id ends as
      // R.id.esimCardHelp.
      id = R.id.eSim;
      MaterialCardView eSim = ViewBindings.findChildViewById(rootView, id);
      if (eSim == null) {
        break missingId;
      }

      id = R.id.esimCardHelp;
      TextView esimCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (esimCardHelp == null) {
        break missingId;
      }

      id = R.id.firstTypeSub;
      TextView firstTypeSub = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeSub == null) {
        break missingId;
      }

      id = R.id.firstTypeText;
      TextView firstTypeText = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondTypeSub;
      TextView secondTypeSub = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeSub == null) {
        break missingId;
      }

      id = R.id.secondTypeText;
      TextView secondTypeText = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeText == null) {
        break missingId;
      }

      id = R.id.simCard;
      MaterialCardView simCard = ViewBindings.findChildViewById(rootView, id);
      if (simCard == null) {
        break missingId;
      }

      id = R.id.simCardHelp;
      TextView simCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (simCardHelp == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so it and coordinator point at the same
      // object.
      return new FragmentRecoveryMethodBinding((CoordinatorLayout) rootView, coordinator, eSim,
          esimCardHelp, firstTypeSub, firstTypeText, frame, scrollView, secondTypeSub,
          secondTypeText, simCard, simCardHelp);
    }
    // Builds the message from the failing ID's full resource name; later views were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
