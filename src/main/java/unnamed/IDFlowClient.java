package unnamed;

public class IDFlowClient {
    public static int IDFlowClient = 9;

    // Stores this class's "IDFlowClient" field in the shared member table.
    public static void registerField() {
        try {
            // Slot 0 exists here because HandleHolder allocates the array before its static block
            // calls this.
            HandleHolder.fieldHandles[0] = IDFlowClient.class.getDeclaredField("IDFlowClient");
        } catch (Throwable thrown) {
            // Reflection failures such as NoSuchFieldException reach the caller unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
