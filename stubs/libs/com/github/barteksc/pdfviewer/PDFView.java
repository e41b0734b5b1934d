// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): shows the pages of a PDF file one under
// another in a vertical scroll, each drawn to the view's width with Apache PDFBox (android.graphics.pdf.PdfRenderer
// is not there on the JVM) and copied into a Bitmap.
// Use: pdfView.fromFile(file).defaultPage(0).onLoad(..).onError(..).onPageChange(..).load().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout pagesLayout;
    private final List<Bitmap> pageBitmaps = new ArrayList<>();
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                updateCurrentPage(t);
            }
        };
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Starts configuring the display of a PDF file; nothing is shown until load(). */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Index of the topmost visible page. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Scrolls so that page is at the top. */
    public void jumpTo(int page) {
        // An out-of-range page is ignored here, whereas AndroidPdfViewer clamps it to the first or
        // last page and scrolls there.
        if (page < 0 || page >= pagesLayout.getChildCount()) {
            return;
        }
        final int index = page;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, pagesLayout.getChildAt(index).getTop());
                updateCurrentPage(scrollView.getScrollY());
            }
        });
        setCurrentPage(page);
    }

    /** Drops the shown pages and their bitmaps. */
    public void recycle() {
        pagesLayout.removeAllViews();
        for (Bitmap bitmap : pageBitmaps) {
            bitmap.recycle();
        }
        pageBitmaps.clear();
        pageCount = 0;
        currentPage = 0;
    }

    private void updateCurrentPage(int scrollY) {
        for (int i = pagesLayout.getChildCount() - 1; i >= 0; i--) {
            if (pagesLayout.getChildAt(i).getTop() <= scrollY) {
                setCurrentPage(i);
                return;
            }
        }
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private int targetWidth() {
        int width = getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(width, 1);
    }

    /**
     * Every page is opened, drawn and copied to a bitmap on the calling thread before load()
     * returns, so onLoad or onError has already run by then. AndroidPdfViewer instead decodes in
     * the background and draws only the visible parts as tiles, calling back later.
     */
    private void show(File file, int defaultPage, OnLoadCompleteListener onLoad, OnErrorListener onError) {
        recycle();
        PDDocument document = null;
        try {
            document = Loader.loadPDF(file);
            PDFRenderer renderer = new PDFRenderer(document);
            int width = targetWidth();
            int count = document.getNumberOfPages();
            for (int i = 0; i < count; i++) {
                float dpi = 72f * width / Math.max(1f, document.getPage(i).getCropBox().getWidth());
                BufferedImage image = renderer.renderImageWithDPI(i, dpi, ImageType.RGB);
                int w = image.getWidth();
                int h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
                pageBitmaps.add(bitmap);
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // This stub always leaves a 4 dp gap between pages, while AndroidPdfViewer uses no
                // gap unless spacing is configured.
                lp.bottomMargin = i < count - 1 ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
                pagesLayout.addView(imageView, lp);
            }
            pageCount = count;
        } catch (Throwable t) {
            recycle();
            if (onError != null) {
                onError.onError(t);
            }
            return;
        } finally {
            if (document != null) {
                try {
                    document.close();
                } catch (Throwable ignored) {
                    // already closed
                }
            }
        }
        if (defaultPage > 0) {
            jumpTo(Math.min(defaultPage, pageCount - 1));
        }
        if (onLoad != null) {
            onLoad.loadComplete(pageCount);
        }
    }

    /** Options for one document, applied by load(). */
    public class Configurator {

        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** Page shown first (0-based). */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** Opens the file and shows its pages; errors go to the onError listener. */
        public void load() {
            PDFView.this.onPageChangeListener = onPageChangeListener;
            show(file, defaultPage, onLoadCompleteListener, onErrorListener);
        }
    }
}
