// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview), written from this app's
// calls (ButterflySearchResultsAdapter): an adapter whose rows fall into sections, each with a
// header that OmegaRecyclerView draws above the section and keeps pinned at the top.
package com.omega_r.libs.omegarecyclerview.sticky_header;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /** Returned by getHeaderId for a row without a header. */
    long NO_HEADER_ID = -1L;

    /** Rows next to each other with the same id share one header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewHolder, int position);
}
