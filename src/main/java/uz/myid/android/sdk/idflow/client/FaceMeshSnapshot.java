/*
 * Immutable holder that bundles one detected ML Kit Face and its FaceMesh with the capture view
 * they belong to and the pixel width and height of the frame they were found in, handed on through
 * the o_2 interface.
 */
package uz.myid.android.sdk.idflow.client;

import E9.o_2;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.facemesh.FaceMesh;

public final class FaceMeshSnapshot implements o_2 {
    public final Face predefinedCodeScore;
    public final FaceCaptureView predefinedCodeStudentId;
    public final FaceMesh faceMesh;
    public final int frameWidth;
    public final int frameHeight;

    public FaceMeshSnapshot(FaceCaptureView captureView, Face face, FaceMesh faceMesh, int frameWidth, int frameHeight) {
        this.predefinedCodeStudentId = captureView;
        this.predefinedCodeScore = face;
        this.faceMesh = faceMesh;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
