/*
 * Builds a typed view holder for the activity_pin_enter layout. One child is an included layout
 * that is wrapped in its own LyKeyboardBinding instead of being stored as a raw view. bind finds
 * each ID beneath the root in turn, converts the keyboard container first, then checks the three
 * remaining views, and constructs the holder only when none is missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for PIN entry: the message, the four indicator dots, the keyboard and the forgotten-PIN link.
 */
public final class ActivityPinEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding created from the keyboard_container view, not the view itself.
   */
  @NonNull
  public final LyKeyboardBinding keyboardContainer;

  @NonNull
  public final LinearLayout pinIndicators;

  @NonNull
  public final TextView textForgetPin;

  @NonNull
  public final TextView textMessage;

  private ActivityPinEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LyKeyboardBinding keyboardContainer, @NonNull LinearLayout pinIndicators,
      @NonNull TextView textForgetPin, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.keyboardContainer = keyboardContainer;
    this.pinIndicators = pinIndicators;
    this.textForgetPin = textForgetPin;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityPinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinEnterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the ID that failed, and that ID feeds the message below. For
    // example, a missing text_message is reported after the other three lookups have succeeded.
    missingId: {
      id = R.id.keyboard_container;
      View keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }
      // Runs as soon as the container is found, before the other lookups. If a later view is
      // missing, this nested binding is discarded and the method still throws.
      LyKeyboardBinding binding_keyboardContainer = LyKeyboardBinding.bind(keyboardContainer);

      id = R.id.pinIndicators;
      LinearLayout pinIndicators = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicators == null) {
        break missingId;
      }

      id = R.id.text_forget_pin;
      TextView textForgetPin = ViewBindings.findChildViewById(rootView, id);
      if (textForgetPin == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ActivityPinEnterBinding((LinearLayout) rootView, binding_keyboardContainer,
          pinIndicators, textForgetPin, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
