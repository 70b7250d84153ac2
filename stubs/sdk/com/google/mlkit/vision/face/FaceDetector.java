// Stands in for ML Kit face detection's FaceDetector (not served).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import java.util.List;

public interface FaceDetector extends Detector<List<Face>> {
    Task<List<Face>> process(InputImage image);

    void close();
}
