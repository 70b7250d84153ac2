// Stand-in for StickyHeadersLinearLayoutManager of the com.jay.widget sticky-headers library (not served by Maven Central).
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list; here the header rows scroll with the list instead of sticking to its top. */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeaders>
        extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
