/*
 * Three parts read the headers list. addHeaderView appends to it; HeaderAdapter puts its views at
 * positions 0 to headers.size()-1 and shifts every inner position up by that size; HeaderSpan
 * gives those positions a full row. setAdapter hands the inner adapter to a new HeaderAdapter,
 * which re-sends the inner adapter's change notices with shifted positions, and the previous
 * wrapper stops listening first. The span lookup is installed only when a GridLayoutManager passes
 * through setLayoutManager.
 */
package com.ixnerix.view.headerviewadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the adapter's items. The adapter given to setAdapter is
 * wrapped: headers come first, item positions and change notices are shifted past them, and in a
 * grid each header spans the full width.
 */
public class HeaderRecyclerView extends RecyclerView {
    /**
     * Header view types are HEADER_TYPE plus the header's index, so header 2 gets
     * Integer.MIN_VALUE + 2. onCreateViewHolder subtracts HEADER_TYPE to find the view again.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;

    public HeaderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            // The new header is last among the headers. With two already present it is inserted at
            // position 2, just ahead of inner item 0; with no adapter yet it appears once one is
            // set.
            wrapper.notifyItemInserted(headers.size() - 1);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapper != null) {
            // Unregisters the old wrapper's observer, so the previous inner adapter no longer
            // sends changes through it.
            wrapper.release();
        }
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            // Skips wrapping when the grid already carries a HeaderSpan, for example when the same
            // manager is set twice; wrapping again would shift positions by the header count
            // twice.
            if (!(inner instanceof HeaderSpan)) {
                grid.setSpanSizeLookup(new HeaderSpan(grid, inner));
            }
        }
        super.setLayoutManager(layout);
    }

    private final class HeaderSpan extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        HeaderSpan(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            // For example, with a span count of 3 and 2 headers, position 1 spans 3, and position
            // 4 asks the inner lookup about item 2.
            return position < headers.size() ? grid.getSpanCount() : inner.getSpanSize(position - headers.size());
        }
    }

    private static final class HeaderHolder extends ViewHolder {
        HeaderHolder(View view) {
            super(view);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class HeaderAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions move down past the headers. With 2 headers, a change at inner
                // item 0 is reported at position 2.
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A single-item move maps one to one. RecyclerView's adapter has no notice for
                // moving a range, so a larger move falls back to a full change.
                if (count == 1) {
                    notifyItemMoved(from + headers.size(), to + headers.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Registered here and removed in release, which setAdapter calls when this wrapper is
            // replaced.
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE;
            if (index >= 0 && index < headers.size()) {
                View header = headers.get(index);
                // A view can have only one parent, so the header leaves any parent it still has
                // before a new holder wraps it.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new HeaderHolder(header);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header holders need no binding. Item holders get their position shifted back into
            // the inner adapter's range.
            if (!(holder instanceof HeaderHolder)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof HeaderHolder)) {
                inner.onBindViewHolder(holder, position - headers.size(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders that the inner adapter created are passed back to it.
            if (!(holder instanceof HeaderHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
