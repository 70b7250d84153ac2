// Stand-in for the PDF viewer library's PDFView (not served by Maven Central): no renderer, it reads
// the document's page count from the file (its /Type /Page objects, else its /Count) and shows one
// plain page per page in a vertical list, then calls the listeners the code set.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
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

    /** The number of pages of the PDF document: its page objects, else the largest page count it states. */
    static int pageCount(byte[] document) throws IOException {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        int count = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) count++;
        Matcher stated = COUNT.matcher(text);
        while (count == 0 && stated.find()) count = Math.max(count, Integer.parseInt(stated.group(1)));
        if (count == 0) throw new IOException("The PDF document has no pages");
        return count;
    }

    /** A plain white page as wide as the view, in the proportions of an A4 sheet. */
    private View plainPage(int gap) {
        View page = new View(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = MeasureSpec.getSize(widthSpec);
                // Every page gets A4 proportions, whatever the document's real page sizes are.
                setMeasuredDimension(width, width * 297 / 210);
            }
        };
        page.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.setMargins(gap, gap, gap, 0);
        page.setLayoutParams(params);
        return page;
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

        /**
         * Ignored in this stub, whereas the library uses the policy to fit pages to the view's
         * width, height or both.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Ignored in this stub, whereas the library then fits each page to the view separately.
         */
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

        /**
         * Reads and lays out the document synchronously on the calling thread, so onRender or
         * onError fires before load returns; the library decodes the document in a background task
         * and reports through the listeners afterwards.
         */
        public void load() {
            pages.removeAllViews();
            try {
                byte[] document;
                try (InputStream in = stream != null ? stream : getContext().getContentResolver().openInputStream(uri)) {
                    document = in.readAllBytes();
                }
                int count = pageCount(document);
                int gap = spacing ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
                for (int i = 0; i < count; i++) pages.addView(plainPage(gap));
                if (onRender != null) onRender.onInitiallyRendered(count);
            } catch (Exception e) {
                if (onError != null) onError.onError(e);
            }
        }
    }
}
