/*
 * RecyclerView with fluent setup: beLinearV sets a vertical linear layout, beSwipeRefresh wires a
 * parent SwipeRefreshLayout to a callback, and setRefreshMore registers a load-more callback that
 * onScrolled fires at the bottom. The nested Adapter gives every holder, built through a
 * CreateCall, the shared model list, and ViewHolder reads models from it by index.
 */
package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.base.utils.Call;

import java.util.List;

/**
 * List with pull-to-refresh through a parent SwipeRefreshLayout and load-more when scrolled to the
 * end. A load-more waits for setRefreshingMore(false) before the next one.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    private Call refreshMore;
    /**
     * Guard for load-more; only setRefreshingMore clears it, so a callback that never reports back
     * stops all further loads.
     */
    private boolean refreshingMore;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView beLinearV() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        return this;
    }

    public RecyclerView beSwipeRefresh(Call refresh) {
        // Takes effect only when the direct parent is already a SwipeRefreshLayout, so call it
        // after the view is in its layout; otherwise the callback is dropped.
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setOnRefreshListener(refresh::back);
        }
        return this;
    }

    public RecyclerView setRefreshMore(Call refreshMore) {
        this.refreshMore = refreshMore;
        return this;
    }

    public void setRefreshing(boolean refreshing) {
        // Shows or stops the parent's spinner; does nothing without that parent.
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setRefreshing(refreshing);
        }
    }

    public void setRefreshingMore(boolean refreshingMore) {
        this.refreshingMore = refreshingMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 means a downward scroll and canScrollVertically(1) false means the end is
        // reached; a list too short to scroll never passes this check.
        if (null != refreshMore && !refreshingMore && dy > 0 && !canScrollVertically(1)) {
            // The flag is set before the callback, so a scroll triggered inside the callback
            // cannot fire it again.
            refreshingMore = true;
            refreshMore.back();
        }
    }

    public interface CreateCall {
        ViewHolder back(ViewGroup parent, int viewType);
    }

    public static class Adapter<M> extends androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> {
        private final List<M> models;
        private final CreateCall createCall;

        public Adapter(List<M> models, CreateCall createCall) {
            this.models = models;
            this.createCall = createCall;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The factory builds the holder; the list is attached before onCreate, so onCreate can
            // already call model.
            ViewHolder holder = createCall.back(parent, viewType);
            holder.models = models;
            holder.onCreate();
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes the same list the adapter was given.
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            // Reads the list live, so after changing it the caller must still notify the adapter.
            return models.size();
        }
    }

    public abstract static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private List<?> models;

        public ViewHolder(ViewGroup parent, int layout) {
            // Inflated against parent for its layout params but with attachToRoot false, because
            // RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        public abstract void onCreate();

        public abstract void onBind(int index);

        public <V extends View> V findView(int id) {
            return itemView.findViewById(id);
        }

        @SuppressWarnings("unchecked")
        public <M> M model(int index) {
            // Unchecked cast: the caller chooses M, and a wrong type fails with ClassCastException
            // at the assignment.
            return (M) models.get(index);
        }
    }
}
