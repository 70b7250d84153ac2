/*
 * Holds a one-slot reflective member table, which IDFlowClient fills with its field when this
 * class initializes.
 */
package unnamed;

import java.lang.reflect.Member;

public class HandleHolder {
    public static Member[] fieldHandles = new Member[size()];

    static {
            IDFlowClient.registerField();
    }

    private static int size()
    {
        return 1;
    }
}
