/*
 * Holds a one-slot reflective member table, which FieldRegistrar fills during static
 * initialization.
 */
package unnamed;

import java.lang.reflect.Member;

public class MemberHolder {
    public static Member[] fieldHandles = new Member[size()];

    static
    {
        FieldRegistrar.registerField();
    }

    private static int size()
    {
        return 1;
    }
}
