/*
 * Formats messages with optional key/value parameters and writes them to Android's log under one
 * fixed tag, at debug, error, info or warn level. All four log methods stay silent until
 * setDebug(true) sets the shared static flag, and setDebug itself always writes one debug line
 * whatever the flag holds.
 */
package app.logging;

import android.util.Log;

public class OpenIdLogger
{
    public static boolean debug;
    
    public static void setDebug(boolean enabled)
    {
        Log.d("OpenId", "setDebug:" + enabled);
        debug = enabled;
    }
    
    public static void logDebug(String message, Object... params)
    {
        if (debug)
            Log.d("OpenId", buildMessage(message, params));
    }
    
    public static void logError(String message, Object... params)
    {
        if (debug)
            Log.e("OpenId", buildMessage(message, params));
    }
    
    public static void logInfo(String message, Object... params)
    {
        if (debug)
            Log.i("OpenId", buildMessage(message, params));
    }
    
    public static void logWarn(String message, Object... params)
    {
        if (debug)
            Log.w("OpenId", buildMessage(message, params));
    }
    
    public static String buildMessage(String message, Object... params)
    {
        // An empty string comes back only when both are null. A null message with params prints as
        // "[-] ", and a message with null params returns just "[message] ".
        if (message == null && params == null)
            return "";
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[%s] ", message == null ? "-" : message));
        if (params != null)
        {
            int length = params.length;
            int index = 0;
            // params are read as key/value pairs; an odd last one is appended alone
            for(int iteration = index + 1; iteration < params.length; index = index + 2, iteration = index + 1)
            {
                builder.append(formatPair(params[index], params[iteration]));
                // Commas go only between items. Params a,1,b,2 give "[m] a:1,b:2". Params a,1,b
                // give "[m] a:1," and the check below then appends b, making "[m] a:1,b".
                if(iteration < (length - 1))
                {
                    builder.append(",");
                }
            }
            if (index == (params.length - 1))
                builder.append(params[index]);
        }
        return builder.toString();
    }
    
    public static String formatPair(Object key, Object value)
    {
        // A null key or value prints as empty text, so (null, 5) gives ":5".
        return String.format("%s:%s", 
            key == null ? "" : key, 
            value == null ? "" : value);
    }
}
