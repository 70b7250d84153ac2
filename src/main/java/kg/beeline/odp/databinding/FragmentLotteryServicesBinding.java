/*
 * Binds the fragment_lottery_services layout: a ConstraintLayout root holding an image, a
 * RecyclerView, a NestedScrollView and a text view. inflate builds the tree and passes its root to
 * bind. bind finds each child by id under that root and either builds the holder or throws, naming
 * the first id it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentLotteryServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView serviceRV;

  @NonNull
  public final NestedScrollView services;

  @NonNull
  public final TextView title;

  private FragmentLotteryServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView serviceRV,
      @NonNull NestedScrollView services, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.serviceRV = serviceRV;
    this.services = services;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is returned and the parent only supplies its
    // layout parameters. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_lottery_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryServicesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so the reported id is the earliest missing one. For example, if
    // both services and title are absent, the exception names services and title is never looked
    // up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.serviceRV;
      RecyclerView serviceRV = ViewBindings.findChildViewById(rootView, id);
      if (serviceRV == null) {
        break missingId;
      }

      id = R.id.services;
      NestedScrollView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      // R.id.title and R.id.btn_back are also used by the fragment_lottery_tickets layout. Because
      // the search starts at rootView, each binding finds the copy in its own tree.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view throws
      // ClassCastException here.
      return new FragmentLotteryServicesBinding((ConstraintLayout) rootView, btnBack, serviceRV,
          services, title);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
