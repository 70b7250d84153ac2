package unnamed;

public class FieldRegistrar {

    public static int createIntent = 9;

    // Stores this class's "createIntent" field in the shared member table.
    public static void registerField() {
        try {
            // Slot 0 exists here because MemberHolder allocates the array before its static block
            // calls this.
            MemberHolder.fieldHandles[0] = FieldRegistrar.class.getDeclaredField("createIntent");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
