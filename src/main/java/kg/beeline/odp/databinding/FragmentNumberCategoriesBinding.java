/*
 * Gives typed access to the six child views of the fragment_number_categories layout, among them a
 * RecyclerView, a MaterialButton and a FrameLayout named flProgress. inflate produces the view
 * tree and bind checks each child by id before the private constructor stores them. If one is
 * absent, bind throws with that view's resource name, so a returned instance has no null fields.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class FragmentNumberCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton selectBtn;

  @NonNull
  public final LinearLayout showRandomNumbers;

  private FragmentNumberCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBlock, @NonNull FrameLayout flProgress,
      @NonNull TextView headerTitle, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton selectBtn, @NonNull LinearLayout showRandomNumbers) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.flProgress = flProgress;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
    this.selectBtn = selectBtn;
    this.showRandomNumbers = showRandomNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the inflated root, not the parent, reaches bind;
    // the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_number_categories, parent, false);
    // A true attachToParent needs a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of field name, bottomBlock first and showRandomNumbers
    // last; with both fl_progress and select_btn missing, only fl_progress is reported, because
    // the first failure breaks out of this block.
    missingId: {
      id = R.id.bottom_block;
      ConstraintLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_btn;
      MaterialButton selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.showRandomNumbers;
      LinearLayout showRandomNumbers = ViewBindings.findChildViewById(rootView, id);
      if (showRandomNumbers == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this unchecked cast throws ClassCastException
      // after all lookups succeeded.
      return new FragmentNumberCategoriesBinding((ConstraintLayout) rootView, bottomBlock,
          flProgress, headerTitle, recyclerView, selectBtn, showRandomNumbers);
    }
    // id still holds the value of the lookup that failed, and getResourceName renders it as
    // package:id/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
