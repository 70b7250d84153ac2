/*
 * Ties the detection screens' views to face events: RectMapper converts boxes found in a frame
 * into preview coordinates, and the listener and state classes look up the preview and guide views
 * by id on their screen. These lookups need the screen's layout to be set; DetectionPresenter and
 * RectMapperFactory look up when built or invoked, and SegmentFaceListener looks up on each use.
 */
package uz.myid.beelinekg.sdk

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import uz.myid.beelinekg.sdk.presentation.design.FaceGraphicView
import uz.myid.beelinekg.sdk.presentation.design.SegmentGraphicView
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

/**
 * Maps a box from frame pixels onto a view that shows the frame scaled to fill it and centred,
 * as the camera preview does.
 */
class RectMapper(private val view: View) {
    fun toViewRect(rect: Rect, imageWidth: Int, imageHeight: Int): RectF {
        // A zero frame size would divide by zero, so the box is returned unchanged.
        if (imageWidth == 0 || imageHeight == 0) return RectF(rect)
        // The larger scale makes the frame cover the view and crops the overflow. Example: a
        // 1000x500 view and a 480x640 frame give max(2.08, 0.78) = 2.08, so the frame spans
        // 1000x1333, dx is 0 and dy is about -417.
        val scale = maxOf(view.width / imageWidth.toFloat(), view.height / imageHeight.toFloat())
        val dx = (view.width - imageWidth * scale) / 2
        val dy = (view.height - imageHeight * scale) / 2
        return RectF(rect.left * scale + dx, rect.top * scale + dy, rect.right * scale + dx, rect.bottom * scale + dy)
    }

    fun mapRect(rect: Rect, imageWidth: Int, imageHeight: Int) = toViewRect(rect, imageWidth, imageHeight)
}

/** Face events of the selfie-with-document screen go to its frame guide. */
class SegmentFaceListener(private val screen: SegmentDetectionScreen) {
    private val graphicView get() = screen.findViewById<SegmentGraphicView>(R.id.graphicView)

    fun onFaceDetected(bitmap: Bitmap?, rect: RectF) {
        // A face event with no bitmap leaves the guide as it is.
        if (bitmap != null) graphicView.highlightSegment(bitmap, rect)
    }

    fun onFaceLost() = graphicView.showInstructions()
}

class DetectionPresenter(screen: SegmentDetectionScreen) {
    val rectMapper = RectMapper(screen.findViewById(R.id.previewView))
    val listener = SegmentFaceListener(screen)
}

class FaceAnalysisState(val rectMapper: RectMapper, val graphicView: FaceGraphicView)

class RectMapperFactory(private val screen: FaceDetectionScreen) : () -> FaceAnalysisState {
    override fun invoke() = FaceAnalysisState(RectMapper(screen.findViewById(R.id.previewView)), screen.findViewById(R.id.graphicView))
}
