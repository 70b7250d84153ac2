/*
 * Wraps one or two camera ids with a compatibility value; the primary id always comes first, and
 * the secondary id is appended only when it is non-null.
 */
package app.bridge

fun buildCameraIds(primaryCameraId: String, secondaryCameraId: String?, compatibilityId: R.k): L.r_2 {
    val cameraIds = arrayListOf(primaryCameraId)
    if (secondaryCameraId != null) {
        cameraIds.add(secondaryCameraId)
    }
    return L.r_2(cameraIds, compatibilityId)
}

fun buildCameraIdsFromInfo(primaryInfo: R.c_2, secondaryInfo: R.c_2?): L.r_2 {
    // The compatibility value is read from the primary info alone, and the cast throws
    // ClassCastException if its Z field is not an R.B_2.
    return buildCameraIds(primaryInfo.X.f(), if (secondaryInfo != null) secondaryInfo.X.f() else null, (primaryInfo.Z as R.B_2).X)
}
