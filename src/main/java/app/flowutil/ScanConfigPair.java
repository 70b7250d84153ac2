/*
 * Holds two F0.i_2 values that never change and exposes them as a PlatformViewHandle.
 */
package app.flowutil;

public final class ScanConfigPair implements PlatformViewHandle {
    public final F0.i_2 first;
    public final F0.i_2 second;

    public ScanConfigPair(F0.i_2 first, F0.i_2 second) {
        this.first = first;
        this.second = second;
    }
}
