/*
 * Static shortcuts that fetch an IdentifierClient for the given context on every call and return
 * one of its answers: support status, OAID, AAID, or a value or id looked up by key.
 */
package app.identifier;

import android.content.Context;

/**
 * This Java file contains the IdentifierUtil class, which is used to retrieve device identifiers.
 */
public class IdentifierUtil {
    /**
     * Results, nulls included, come straight from the client, and nothing is cached here.
     */
    public static boolean isSupported(Context context){
        return IdentifierClient.getClient(context).isSupported();

    }

    public static String getOaid(Context context){
        return IdentifierClient.getClient(context).getOaid();
    }

    public static String getAaid(Context context){
        return IdentifierClient.getClient(context).getAaid();
    }
    public static String getValueByKey(Context context, String key){
        return IdentifierClient.getClient(context).getValueByKey(key);
    }
    public static String getIdByKey(Context context, String key){
        return IdentifierClient.getClient(context).getIdByKey(key);
    }
}
