// Stand-in for the PDF viewer library's FitPolicy (the library is not served by Maven Central).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
