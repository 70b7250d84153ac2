/*
 * Binds the fragment_participation layout. inflate creates the view tree, and bind pulls seven
 * descendants out of it by id into final fields: the back image, the participate button, a
 * checkbox, a linear layout, a constraint layout and two text views. Construction goes only
 * through bind, so a binding exists only when every one of those views was found and the root is a
 * ScrollView. Any missing id stops bind with a NullPointerException before anything is built, so a
 * layout change that drops or renames one of these ids fails the first time the screen is bound.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentParticipationBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it, and every lookup in bind searches under it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnParticipate;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView txtTerms;

  /**
   * Private, so the only way in is bind, which passes each view only after checking it is
   * non-null.
   */
  private FragmentParticipationBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull Button btnParticipate, @NonNull CheckBox cbTerms,
      @NonNull LinearLayout termsContainer, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvDescription, @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnParticipate = btnParticipate;
    this.cbTerms = cbTerms;
    this.termsContainer = termsContainer;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root view, which is what bind
    // expects. Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_participation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_participate;
      // Declared as Button, so a layout element of any Button subclass satisfies this lookup. A
      // view of an unrelated type with this id fails with ClassCastException on assignment rather
      // than with the NullPointerException below.
      Button btnParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipate == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after all lookups have succeeded, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new FragmentParticipationBinding((ScrollView) rootView, btnBack, btnParticipate,
          cbTerms, termsContainer, toolbar, tvDescription, txtTerms);
    }
    // Example: if the layout lost cb_terms, the first two lookups pass, id is left at
    // R.id.cb_terms, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
