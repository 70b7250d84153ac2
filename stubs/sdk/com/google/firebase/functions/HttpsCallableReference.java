// Stands in for Firebase Functions' callable (not served here). "annotateImage" hands the image of the
// text-detection request ({image: {content: base64}}) to the tesseract-ocr command line (Russian and
// English) and answers with the text it read in the callable's shape, [{textAnnotations:
// [{description}]}], one printed line a line (no annotations when it reads none); other callables fail.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.json.JSONObject;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!"annotateImage".equals(name)) {
            return Tasks.forException(new IllegalStateException("no function " + name));
        }
        File image = null;
        try {
            String content = new JSONObject(String.valueOf(data)).getJSONObject("image").getString("content");
            image = File.createTempFile("annotate", ".jpg");
            Files.write(image.toPath(), Base64.getDecoder().decode(content));
            Process ocr = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "rus+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(ocr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (ocr.waitFor() != 0) {
                return Tasks.forException(new IllegalStateException("tesseract failed"));
            }
            String text = out.lines().filter(l -> !l.isBlank()).collect(Collectors.joining("\n"));
            List<Object> annotations = text.isEmpty() ? Collections.emptyList()
                    : Collections.singletonList(Collections.singletonMap("description", text));
            List<Object> result = Collections.singletonList(Collections.singletonMap("textAnnotations", annotations));
            return Tasks.forResult(new HttpsCallableResult(result));
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            if (image != null) image.delete();
        }
    }
}
