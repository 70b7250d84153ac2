// Stand-in for the StickyHeaders interface of the com.jay.widget sticky-headers library (not served by Maven Central).
package com.jay.widget;

/** Told by the adapter which positions are section headers. */
public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
