/*
 * Package-private static pass-throughs to android.os.Trace. An asynchronous section ends only when
 * endAsyncSection gets the same name and cookie that beginAsyncSection was given.
 */
package app.tracing;

import android.os.Trace;

abstract class PlatformTrace
{
  public static void beginAsyncSection(String name, int cookie) {
    Trace.beginAsyncSection(name, cookie);
  }
  
  public static void endAsyncSection(String name, int cookie) {
    Trace.endAsyncSection(name, cookie);
  }
  
  public static boolean isEnabled() {
    return Trace.isEnabled();
  }
  
  public static void setCounter(String counterName, int counterValue) {
    Trace.setCounter(counterName, counterValue);
  }
}
