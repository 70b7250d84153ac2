package unnamed;

import java.lang.reflect.Member;

public class MemberHolder {
    /**
     * Allocated with one slot before the static block runs, so slot 0 can be filled.
     */
    public static Member[] IDFlowClient = new Member[size()];

    static
    {
        FieldRegistrar.createIntent();
    }

    private static int size()
    {
        return 1;
    }
}
