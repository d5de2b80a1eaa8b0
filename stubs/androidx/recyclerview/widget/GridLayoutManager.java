// Stand-in for androidx.recyclerview's GridLayoutManager (served only as an AAR that needs an
// Android Gradle build): it tells RecyclerView how many columns to lay out.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
