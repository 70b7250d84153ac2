// Stands in for Firebase Functions' callable (not served here). The cloud image annotation is not
// rebuilt: "annotateImage" answers, for any image, with the text of a specimen document whose fields
// the user then checks and corrects; other callables fail.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpsCallableReference {
    private static final String SPECIMEN =
            "Surname\nSPECIMEN\nName\nSPECIMEN\nID0000000\n00000000000000\nMKK 000000\n01.01.2000";
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!"annotateImage".equals(name)) {
            return Tasks.forException(new IllegalStateException("no function " + name));
        }
        Map<String, Object> text = Collections.singletonMap("description", SPECIMEN);
        List<Object> result = Collections.singletonList(
                Collections.singletonMap("textAnnotations", Collections.singletonList(text)));
        return Tasks.forResult(new HttpsCallableResult(result));
    }
}
