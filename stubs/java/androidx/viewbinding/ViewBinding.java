/* Stand-in for androidx.viewbinding (served only as an AAR): the interface the binding classes implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
