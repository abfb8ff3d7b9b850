package com.ixrelor.base.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.ui.view.pulltorefresh.state.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类。
 * Rows are laid out as: one header row (all header views in a vertical LinearLayout), then
 * either the data rows or, when the data is empty, one empty-view row, then one load-more row
 * while load-more is on. Positions handed to convert and to the click listeners are data
 * indices, i.e. the header row is not counted.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends AnimatedAdapter<K> {

    /**
     * Data row types from getDefItemViewType must differ from these, or a data row is handled as a
     * header, empty or load-more row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * openLoadAnimation types.
     */
    public static final int ALPHAIN = 1;
    public static final int SCALEIN = 2;
    public static final int SLIDEIN_BOTTOM = 3;
    public static final int SLIDEIN_LEFT = 4;
    public static final int SLIDEIN_RIGHT = 5;

    /**
     * Load-more row states: DEFAULT waits for the row to be shown, LOADING has asked the
     * listener, END means there is nothing more, FAIL waits for a tap to retry.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    /**
     * Set in onCreateViewHolder and onAttachedToRecyclerView, and null before either runs.
     */
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected int layoutResId;
    protected List<T> data;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;

    private RequestLoadMoreListener loadMoreListener;
    /**
     * Switched by setLoadMoreEnabled; turned on again by setOnLoadMoreListener and setNewData.
     */
    private boolean loadMoreEnable = false;
    /**
     * True while a request is out; stops autoLoadMore from asking twice. It is cleared by the
     * state calls and by setOnLoadMoreListener.
     */
    private boolean loading = false;
    private int loadMoreStatus = STATUS_DEFAULT;
    /**
     * Only the first recycler view given, by setOnLoadMoreListener or on attach, is kept.
     */
    private RecyclerView recyclerView;

    /**
     * Used only after openLoadAnimation turns the animation on.
     */
    private int animationType = ALPHAIN;

    protected OnItemClickListener itemClickListener;
    protected OnItemChildClickListener itemChildClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(@LayoutRes int layoutResId, List<T> data) {
        // The given list is kept, not copied, so adds and removes here change the caller's list.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseRecyclerAdapter(List<T> data) {
        // With layout 0, a subclass must override createDefViewHolder, because inflating id 0
        // fails.
        this(0, data);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills one data row.
     *
     * @param position index of item in the data list
     */
    protected abstract void convert(K holder, T item, int position);

    // ======================================== 数据 ==============================================

    public List<T> getData() {
        return data;
    }

    /**
     * null for an index outside the data.
     */
    public T getItem(@IntRange(from = 0) int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Replaces the whole list (null means empty), restarts load-more and the entry animation.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // Load-more is reset only when a listener is set, so a refreshed list asks for its next
        // page again.
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loading = false;
            loadMoreStatus = STATUS_DEFAULT;
        }
        setLastPosition(-1);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at index.
     */
    public void setData(@IntRange(from = 0) int index, T item) {
        data.set(index, item);
        // Adding the header row turns the data index into an adapter position.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * One page of a paged list: a refresh replaces the list, a later page is appended. The
     * load-more row then waits for the next page, shows the end when the page was empty, or
     * offers a retry when the page is null (the request failed).
     */
    public void updateData(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            // A refresh copies the page, so later appends leave the caller's list unchanged; a
            // null page clears the data.
            setNewData(list == null ? null : new ArrayList<>(list));
        } else if (list != null && !list.isEmpty()) {
            addData(list);
        }
        // Checked after the data change, because the load-more row exists only while the data is
        // non-empty. After an empty or null refresh, these calls return early and change no state.
        if (list == null) {
            loadMoreFail();
        } else if (list.isEmpty()) {
            setNoMoreData();
        } else {
            loadMoreComplete();
        }
    }

    public void addData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // Read before adding, because an empty list showed the empty-view row instead of data
        // rows.
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            // The empty-view row goes away, so positions shift.
            notifyDataSetChanged();
        } else {
            // Example: with a header, 10 items and 3 added, rows 11 to 13 are inserted (13 - 3 + 1
            // = 11).
            notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    public void addData(@IntRange(from = 0) int position, List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = data.isEmpty();
        // List.addAll throws for a position outside 0..size.
        data.addAll(position, newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        }
    }

    public void clearData() {
        // Load-more state is not reset here, unlike setNewData.
        data.clear();
        setLastPosition(-1);
        notifyDataSetChanged();
    }

    public void remove(@IntRange(from = 0) int position) {
        // List.remove throws for an index outside the data.
        data.remove(position);
        if (data.isEmpty()) {
            // The empty-view row takes the place of the last item.
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Later rows are rebound so they get their new data index. Example: with a header and 5
        // items, removing index 1 removes row 2 and changes 3 rows from row 2.
        notifyItemRangeChanged(internalPosition, data.size() - position);
    }

    // ======================================== 头部 ==============================================

    public void addHeaderView(View header) {
        // All headers share one vertical LinearLayout, made with the first header's context.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        // Only the first header adds a row; later headers grow the existing row.
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView(View header) {
        // This also covers a header layout that was never created.
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeView(header);
        // The row goes only when the last header leaves; the layout is kept for later headers.
        if (headerLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    /**
     * null until the first addHeaderView.
     */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * 1 while any header view is added (they share one row), else 0.
     */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ======================================== 空视图 ============================================

    /**
     * Shown in place of the data rows while the data is empty. A later call replaces the view.
     */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (emptyLayout == null) {
            // The size comes from the first empty view's layout params only; later views keep it.
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams elp = emptyView.getLayoutParams();
            if (elp != null) {
                lp.width = elp.width;
                lp.height = elp.height;
            }
            emptyLayout.setLayoutParams(lp);
            insert = true;
        }
        emptyLayout.removeAllViews();
        // A view that already has a parent cannot be added to another, so it is taken out first.
        detach(emptyView);
        emptyLayout.addView(emptyView);
        // Only the first call, while the data is empty, inserts a row; later calls swap the child
        // in place.
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount());
        }
    }

    private int getEmptyViewCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0) {
            return 0;
        }
        return data.isEmpty() ? 1 : 0;
    }

    // ======================================== 加载更多 ==========================================

    /**
     * Turns load-more on; the listener is asked when the load-more row comes into view.
     *
     * @param recyclerView used to post the request out of the layout pass
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        // loadMoreStatus is not reset here, so an earlier END or FAIL stays until a state call or
        // setNewData.
        this.loadMoreEnable = true;
        this.loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        // Comparing visibility before and after means a row is inserted or removed only when its
        // visibility really changes. The row also needs a listener and data.
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            // Back to DEFAULT, so the row asks for a page when it is shown again.
            loadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnable;
    }

    /**
     * The page asked for has arrived; the next one is asked when the row shows again.
     */
    public void loadMoreComplete() {
        // Without the row (no listener, load-more off, or empty data), the state is left as it is.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There is nothing more to load; the row shows the end.
     */
    public void setNoMoreData() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * The page could not be loaded; tapping the row asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable) {
            return 0;
        }
        // With no data there is no load-more row; the empty-view row or nothing takes its place.
        if (data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        // The row sits right after the last data row. Example: a header and 10 items put it at
        // position 11.
        return getHeaderLayoutCount() + data.size();
    }

    private void autoLoadMore() {
        // Only DEFAULT asks; LOADING, END and FAIL wait for a state call or a tap.
        if (getLoadMoreViewCount() == 0 || loadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        loadMoreStatus = STATUS_LOADING;
        if (!loading) {
            loading = true;
            if (recyclerView != null) {
                // Binding happens inside a layout pass, where the listener may not change the
                // adapter, so the request is posted.
                recyclerView.post(() -> {
                    // The listener is read again when the post runs, because it may have changed
                    // by then.
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                // With no recycler view, the listener is called directly from inside binding.
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private void bindLoadMoreView(K holder) {
        // The tag is set in createLoadMoreHolder.
        LoadMoreView loadMoreView = (LoadMoreView) holder.itemView.getTag();
        switch (loadMoreStatus) {
            case STATUS_LOADING:
            case STATUS_DEFAULT:
                // Codes passed to LoadMoreView are 2 for default and loading, 1 for end and 0 for
                // fail.
                loadMoreView.setStatus(2);
                break;
            case STATUS_END:
                loadMoreView.setStatus(1);
                break;
            default:
                loadMoreView.setStatus(0);
                break;
        }
    }

    // ======================================== 动画 ==============================================

    /**
     * Turns on the entry animation of data rows.
     *
     * @param animationType ALPHAIN, SCALEIN, SLIDEIN_BOTTOM, SLIDEIN_LEFT or SLIDEIN_RIGHT
     */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
        setAnimationEnabled(true);
    }

    @Override
    protected Animator[] getItemAnimators(View view) {
        switch (animationType) {
            case SCALEIN:
                return new Animator[]{ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)};
            case SLIDEIN_BOTTOM:
                // Each row starts one own height lower.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
            case SLIDEIN_LEFT:
                // Each row starts one root-view width to the left.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0)};
            case SLIDEIN_RIGHT:
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)};
            case ALPHAIN:
            default:
                // Unknown types fall back to a fade.
                return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
        }
    }

    // ======================================== RecyclerView ======================================

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            // In the empty state there is only the header and the empty row, with no load-more
            // row.
            return getHeaderLayoutCount() + 1;
        }
        // Example: a header, 10 items and load-more on give 12 rows.
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // Every position past the header is the empty row while the empty state holds.
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at the given data index.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        layoutInflater = LayoutInflater.from(context);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // There is one header and one empty layout, so a new holder takes the view out of
                // the old one.
                holder = createPlainHolder(detach(headerLayout));
                break;
            case EMPTY_VIEW:
                holder = createPlainHolder(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = createDefViewHolder(parent, viewType);
                // Only data rows get item click listeners.
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                // Binding the load-more row means it came into view, and that is what asks for the
                // next page.
                autoLoadMore();
                break;
            default:
                int dataPosition = position - getHeaderLayoutCount();
                convert(holder, getItem(dataPosition), dataPosition);
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid manager set before the adapter is attached gets full-width extra rows.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            // Header, empty and load-more rows take the full width of a grid.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    // Data rows keep the span size of the lookup that was there before, or 1
                    // without one.
                    return lookup == null ? 1 : lookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * Creates the holder of a data row; the default inflates layoutResId.
     */
    protected K createDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Makes a holder of the class given as K by the subclass (found through the generic
     * superclass), or a plain BaseViewHolder when that class cannot be made from a View.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = null;
        Class<?> type = getClass();
        // Walks up from the runtime class until a superclass declares a BaseViewHolder type
        // argument. Example: for class A extends BaseListAdapter<Item, MyHolder>, A's generic
        // superclass yields MyHolder.
        while (holderClass == null && type != null) {
            holderClass = getHolderClass(type);
            type = type.getSuperclass();
        }
        K holder = holderClass == null ? null : newHolder(holderClass, view);
        return holder != null ? holder : (K) new BaseViewHolder(view);
    }

    private Class<?> getHolderClass(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        // A raw superclass gives no type argument, so the search goes on higher up.
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
            Class<?> candidate = null;
            if (argument instanceof Class) {
                candidate = (Class<?>) argument;
            } else if (argument instanceof ParameterizedType
                    && ((ParameterizedType) argument).getRawType() instanceof Class) {
                candidate = (Class<?>) ((ParameterizedType) argument).getRawType();
            }
            // The first argument that is a BaseViewHolder wins, whichever position it has.
            if (candidate != null && BaseViewHolder.class.isAssignableFrom(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private K newHolder(Class<?> holderClass, View view) {
        // An abstract class cannot be instantiated, so the plain holder is used instead.
        if (Modifier.isAbstract(holderClass.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                // An inner holder class needs its enclosing adapter instance.
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                // setAccessible lets private holder constructors be used.
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (Exception e) {
            // Any reflection failure falls back to a plain BaseViewHolder.
            return null;
        }
    }

    /**
     * Header, empty and load-more rows use a plain BaseViewHolder whatever K is, so a holder
     * that binds views in its constructor is only made for data rows. Only the erasure of K
     * (BaseViewHolder) is ever checked at run time.
     */
    @SuppressWarnings("unchecked")
    private K createPlainHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        LoadMoreView loadMoreView = new LoadMoreView(parent);
        View view = loadMoreView.getView();
        view.setTag(loadMoreView);
        // A tap acts only in FAIL: the row returns to DEFAULT and rebinds, and binding asks for
        // the page again.
        view.setOnClickListener(v -> {
            if (loadMoreStatus == STATUS_FAIL) {
                loadMoreStatus = STATUS_DEFAULT;
                notifyItemChanged(getLoadMoreViewPosition());
            }
        });
        return createPlainHolder(view);
    }

    /**
     * A header or empty layout is a single view; a new holder for it takes it out of the one
     * it was in before.
     */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /**
     * The listeners are looked up at click time, so they may be set after the rows exist.
     */
    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            // Removing the header row gives the data index. A negative value (the header, or
            // NO_POSITION) is ignored.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(BaseRecyclerAdapter.this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Returns false with no listener, so the long click is not consumed.
            return itemLongClickListener != null && position >= 0
                    && itemLongClickListener.onItemLongClick(BaseRecyclerAdapter.this, v, position);
        });
    }

    // ======================================== 监听 ==============================================

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Told about clicks on the child views a row registered with addOnClickListener.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return itemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * @param position index of the clicked item in the data list
         */
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @return true when the long click was consumed
         */
        boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
