// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview), written from this app's
// calls (its layouts, view bindings and ButterflySearchResultsAdapter): a RecyclerView that, when
// its adapter is a StickyHeaderAdapter, draws that adapter's section headers with sticky headers.
package com.omega_r.libs.omegarecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.omega_r.libs.omegarecyclerview.sticky_header.StickyHeaderAdapter;
import com.omega_r.libs.omegarecyclerview.sticky_header.StickyHeaderDecoration;

public class OmegaRecyclerView extends RecyclerView {

    private StickyHeaderDecoration stickyHeaderDecoration;

    private final AdapterDataObserver headerRefresher = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshHeaders();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refreshHeaders();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshHeaders();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshHeaders();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refreshHeaders();
        }
    };

    public OmegaRecyclerView(@NonNull Context context) {
        super(context);
    }

    public OmegaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OmegaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(headerRefresher);
        }
        if (stickyHeaderDecoration != null) {
            removeItemDecoration(stickyHeaderDecoration);
            stickyHeaderDecoration = null;
        }
        super.setAdapter(adapter);
        if (adapter instanceof StickyHeaderAdapter) {
            stickyHeaderDecoration = new StickyHeaderDecoration((StickyHeaderAdapter<?>) adapter);
            addItemDecoration(stickyHeaderDecoration);
            adapter.registerAdapterDataObserver(headerRefresher);
        }
    }

    private void refreshHeaders() {
        if (stickyHeaderDecoration != null) {
            stickyHeaderDecoration.clearHeaderCache();
            invalidateItemDecorations();
        }
    }

    /** The view holder of this library's adapters: a RecyclerView.ViewHolder over one view. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
