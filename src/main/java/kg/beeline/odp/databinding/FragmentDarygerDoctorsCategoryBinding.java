/*
 * Holds typed references to the fragment_daryger_doctors_category layout: a ConstraintLayout root
 * and six children found by id, namely a MaterialButton, a RecyclerView, a NestedScrollView and
 * three TextViews. The inflate overloads build the tree and pass it to bind, the sole caller of
 * the private constructor, which resolves each id in turn and throws on the first one missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

@SuppressWarnings("ALL")
public final class FragmentDarygerDoctorsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final TextView doctorsCategories;

  /**
   * Only the view itself is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCategoriesCards;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after each of the six child lookups has returned a non-null view.
   */
  private FragmentDarygerDoctorsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull TextView doctorsCategories,
      @NonNull RecyclerView rvCategoriesCards, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.doctorsCategories = doctorsCategories;
    this.rvCategoriesCards = rvCategoriesCards;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDarygerDoctorsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarygerDoctorsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means parent only supplies layout params; the root is added by
    // addView below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daryger_doctors_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarygerDoctorsCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so a break leaves it naming the first missing view; the
    // search order runs from btn_connect to title, which decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.doctors_categories;
      TextView doctorsCategories = ViewBindings.findChildViewById(rootView, id);
      if (doctorsCategories == null) {
        break missingId;
      }

      id = R.id.rv_categories_cards;
      RecyclerView rvCategoriesCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesCards == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all six lookups have passed.
      return new FragmentDarygerDoctorsCategoryBinding((ConstraintLayout) rootView, btnConnect,
          doctorsCategories, rvCategoriesCards, scrollView, subtitle, title);
    }
    // Builds the message from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
