/*
 * Returns a new, empty HashSet or ArrayList on each call and ignores the session; measure keeps
 * the interface default, which returns null.
 */
package app.tasks2;

import app.session.CameraSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EmptyResultProvider implements ResultFactory {
    @Override
    public final Set createSet() {
        return new HashSet();
    }

    @Override
    public final List createList(CameraSession cameraSession) {
        return new ArrayList();
    }
}
