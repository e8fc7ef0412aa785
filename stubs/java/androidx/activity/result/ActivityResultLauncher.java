/* Stand-in for androidx.activity.result.ActivityResultLauncher (served only as an AAR): starts what its contract describes. */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
