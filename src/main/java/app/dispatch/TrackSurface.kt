/*
 * Lets an OutputSurfaceTracker track a SurfaceOutput by passing it the output's deferrable
 * surface.
 */
package app.dispatch

import app.loader.OutputSurfaceTracker
import app.surface.SurfaceOutput

fun OutputSurfaceTracker.trackSurface(surface: SurfaceOutput) {
    track(surface.deferrableSurface)
}
