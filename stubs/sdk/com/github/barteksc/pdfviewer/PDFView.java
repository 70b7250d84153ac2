// Stand-in for the PDF viewer library's PDFView (not served by Maven Central): renders every page with
// the platform's PdfRenderer into a vertical list of images.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, Uri.fromFile(file));
    }

    public class Configurator {
        private final InputStream stream;
        private final Uri uri;
        private boolean spacing;
        private OnRenderListener onRender;
        private OnErrorListener onError;

        Configurator(InputStream stream, Uri uri) {
            this.stream = stream;
            this.uri = uri;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator fitEachPage(boolean fit) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            spacing = autoSpacing;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            pages.removeAllViews();
            try {
                File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (InputStream in = stream != null ? stream : getContext().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
                try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            ImageView image = new ImageView(getContext());
                            image.setAdjustViewBounds(true);
                            image.setImageBitmap(bitmap);
                            image.setPadding(0, spacing ? 8 : 0, 0, 0);
                            pages.addView(image);
                        }
                    }
                    if (onRender != null) onRender.onInitiallyRendered(renderer.getPageCount());
                }
            } catch (Exception | LinkageError e) {
                if (onError != null) onError.onError(e);
            }
        }
    }
}
