/*
 * Supplies sets and lists for a camera session; measure returns null unless overridden, and
 * DEFAULT is one shared EmptyResultProvider that returns fresh empty collections.
 */
package app.tasks2;

import android.util.Size;

import app.session.CameraSession;

import java.util.List;
import java.util.Set;

public interface ResultFactory {
    public static final EmptyResultProvider DEFAULT = new EmptyResultProvider();

    default Size measure(SelectionBuilder selectionBuilder, CameraSession cameraSession) {
        return null;
    }

    Set createSet();

    List createList(CameraSession cameraSession);
}
