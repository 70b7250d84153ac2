/*
 * Inflates the quest_timeline layout and holds final references to its back image, go button,
 * scroll view and four timeline views. Both inflate overloads end in bind, which finds each child
 * by id and throws a NullPointerException naming the first id it cannot find. The constructor runs
 * only after every lookup succeeds, so no binding ever holds a null field.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.custom.QuestTimelineCustomView;

public final class QuestTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final QuestTimelineCustomView timeline1;

  @NonNull
  public final QuestTimelineCustomView timeline2;

  @NonNull
  public final QuestTimelineCustomView timeline3;

  @NonNull
  public final QuestTimelineCustomView timeline4;

  private QuestTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appBarImageBack, @NonNull MaterialButton btnGo,
      @NonNull ScrollView scrollView, @NonNull QuestTimelineCustomView timeline1,
      @NonNull QuestTimelineCustomView timeline2, @NonNull QuestTimelineCustomView timeline3,
      @NonNull QuestTimelineCustomView timeline4) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.btnGo = btnGo;
    this.scrollView = scrollView;
    this.timeline1 = timeline1;
    this.timeline2 = timeline2;
    this.timeline3 = timeline3;
    this.timeline4 = timeline4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A given parent still supplies layout params, and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.quest_timeline, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestTimelineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id. For
    // example, if btn_go is absent, id equals R.id.btn_go and the five later lookups never run.
    missingId: {
      id = R.id.app_bar_image_back;
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timeline1;
      QuestTimelineCustomView timeline1 = ViewBindings.findChildViewById(rootView, id);
      if (timeline1 == null) {
        break missingId;
      }

      id = R.id.timeline2;
      QuestTimelineCustomView timeline2 = ViewBindings.findChildViewById(rootView, id);
      if (timeline2 == null) {
        break missingId;
      }

      id = R.id.timeline3;
      QuestTimelineCustomView timeline3 = ViewBindings.findChildViewById(rootView, id);
      if (timeline3 == null) {
        break missingId;
      }

      id = R.id.timeline4;
      QuestTimelineCustomView timeline4 = ViewBindings.findChildViewById(rootView, id);
      if (timeline4 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new QuestTimelineBinding((FrameLayout) rootView, appBarImageBack, btnGo, scrollView,
          timeline1, timeline2, timeline3, timeline4);
    }
    // Turns the numeric id into its resource name so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
