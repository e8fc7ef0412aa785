/* Stand-in for androidx.recyclerview.widget.LinearLayoutManager (served only as an AAR): asks its RecyclerView for a vertical list. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
