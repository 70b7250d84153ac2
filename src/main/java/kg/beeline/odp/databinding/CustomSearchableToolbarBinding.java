/*
 * Gives typed access to the custom_searchable_toolbar layout. Its AppBarLayout root holds a
 * Toolbar, a title, back and search buttons, and a search container with an EditText. Callers
 * either inflate the layout or bind an existing root; bind checks the six children one by one and
 * fails on the first that is missing. The root is also published as customSearchableToolbar, so
 * that field and getRoot return the same AppBarLayout.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import kg.beeline.odp.R;

public final class CustomSearchableToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final AppBarLayout customSearchableToolbar;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private CustomSearchableToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSearch,
      @NonNull AppBarLayout customSearchableToolbar, @NonNull EditText editSearch,
      @NonNull LinearLayout searchContainer, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.customSearchableToolbar = customSearchableToolbar;
    this.editSearch = editSearch;
    this.searchContainer = searchContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchableToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout: there is no parent and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchableToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the returned view is the toolbar root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.custom_searchable_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchableToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The cast leaves id untouched, so it does not disturb error reporting for the lookups that
      // follow; a root that is not an AppBarLayout throws ClassCastException here instead of the
      // missing-view exception.
      AppBarLayout customSearchableToolbar = (AppBarLayout) rootView;

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CustomSearchableToolbarBinding((AppBarLayout) rootView, btnBack, btnSearch,
          customSearchableToolbar, editSearch, searchContainer, title, toolbar);
    }
    // Example: if btn_back, btn_search and edit_search resolve but search_container does not, id
    // is R.id.search_container here and the exception names it; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
