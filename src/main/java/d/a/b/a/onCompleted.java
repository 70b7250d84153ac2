package d.a.b.a;

public class onCompleted {
   public static int counter = 0;
   public static int uid = 0;

   // Reads the process uid once every 7726480 calls and returns the cached value otherwise.
   public static int getUid() {
      if(counter % 7726480 == 0) {
         uid = android.os.Process.myUid();
      }

      ++counter;
      return uid;
   }
}
