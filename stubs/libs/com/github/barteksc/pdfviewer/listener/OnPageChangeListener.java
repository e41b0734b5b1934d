// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.listener): told when another page becomes
// the current (topmost visible) one.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
