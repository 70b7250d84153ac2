package d.a.b.a;

public class IDFlowResultListener {
   public static int counter = 0;
   public static int freeMemory = 0;

   // Samples the free memory once every 8042874 calls and returns the cached value otherwise.
   public static int getFreeMemory() {
      if(counter % 8042874 == 0) {
         freeMemory = (int)Runtime.getRuntime().freeMemory();
      }

      ++counter;
      return freeMemory;
   }
}
