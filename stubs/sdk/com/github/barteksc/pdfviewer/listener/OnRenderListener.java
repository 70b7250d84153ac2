// Stand-in for the PDF viewer library's render listener (the library is not served by Maven Central).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
