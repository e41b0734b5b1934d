// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.listener): told when a document cannot be
// opened or drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
