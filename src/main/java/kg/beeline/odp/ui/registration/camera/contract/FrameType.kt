/*
 * The kinds of frame a CameraParameters value can carry to the camera screen.
 */
package kg.beeline.odp.ui.registration.camera.contract

enum class FrameType {
    FACE_FRAME,
    ID_FRAME,
    SELFIE_FRAME
}
