package app.res;

/** Request codes of PendingIntents, by the names their callers use. */
public abstract class RequestCodes {
	public static int messageActivity = 1;
}
