package uz.myid.android.sdk.crypto2

/** Marker interface without members. */
interface MarkerInterfaceR
