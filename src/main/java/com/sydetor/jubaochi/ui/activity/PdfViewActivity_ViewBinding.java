/*
 * Finds the PDFView and the title bar under a root view and assigns them to PdfViewActivity's
 * fields. unbind nulls both fields and may run only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewActivity_ViewBinding implements Unbinder {
  private PdfViewActivity target;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target, View source) {
    this.target = target;

    // Either id missing from the layout throws, naming the field.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.topView = null;
  }
}
