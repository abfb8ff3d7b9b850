/*
 * A base adapter that turns a list of items into child views for FlowLayout. Subclasses choose a
 * layout per item, bind data through a ViewHolder, and handle clicks. Methods that change the list
 * call notifyDataChanged. With FlowLayout as the listener, that rebuilds every view. The adapter
 * stores the list it is given and changes it in place. The nested ViewHolder caches view lookups
 * and offers small setters for text, images, visibility and listeners.
 */
package com.ixrelor.base.ui.view.flowlayout;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

public abstract class TagAdapter<T> {
    /**
     * The caller's list itself, not a copy. Every add, remove and clear below changes that list.
     */
    private List<T> items;
    /**
     * Only one listener is kept. FlowLayout.setAdapter replaces it with one that rebuilds the
     * whole layout.
     */
    private OnDataChangedListener listener;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Inflates without attaching, because FlowLayout adds the view itself. The click handlers
     * capture only the position and look the item up when they fire.
     */
    public View getView(FlowLayout parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(getLayoutId(position, items.get(position)), parent,false);
        v.setOnClickListener(view -> handleClick(position,view));
        v.setOnLongClickListener(view -> handleLongClick(position,view));
        ViewHolder holder = new ViewHolder(v);
        onBindView(holder, position, items.get(position));
        return v;
    }

    private void handleClick(int position, View view) {
         onItemClick(position,items.get(position));
    }

    /**
     * Returning true consumes the long press, so a normal click is not also delivered.
     */
    private boolean handleLongClick(int position, View view) {
        onItemLongClick(position, items.get(position));
        return true;
    }

    /**
     * Removes by index through List.remove(int), then notifies.
     */
    public void removeItem(int postion) {
        items.remove(postion);
        notifyDataChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Unlike addItem, these two do not notify. The views stay as they are until notifyDataChanged
     * is called.
     */
    public void appendItem(T item) {
        items.add(item);
    }
    public void prependItem(T item) {
        items.add(0, item);
    }
    /**
     * Swaps in the given list itself, unlike setData, which copies the new items into the current
     * list.
     */
    public int replaceItems(List<T> newItems) {
        this.items = newItems;
        notifyDataChanged();
        return newItems.size();
    }
    /**
     * Returns the number of items passed in, not the new list size.
     */
    public int appendItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataChanged();
        return newItems.size();
    }
    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        notifyDataChanged();
    }
    /**
     * Keeps the same list object and replaces its contents, then returns the number of new items.
     */
    public int setData(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataChanged();
        return newItems.size();
    }
    public void prependItems(List<T> newItems) {
        items.addAll(0, newItems);
        notifyDataChanged();
    }
    public void clear() {
        items.clear();
        notifyDataChanged();
    }
    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
    public abstract void onItemClick(int position, T data);

    /**
     * Does nothing by default, and subclasses may override it. Long clicks are still consumed.
     */
    public void onItemLongClick(int position, T data){};

    public abstract void onBindView(ViewHolder holder, int position, T t);

    /**
     * Called once per position, so different items can use different layouts.
     */
    public abstract int getLayoutId(int position, T t);

    /**
     * Wraps one inflated item view. It is created fresh in every getView call, so its cache lasts
     * only as long as that view.
     */
    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        /**
         * Caches each lookup by id. A missing id stores null and is looked up again on the next
         * call. The cast is unchecked, so asking for the wrong type fails where the result is
         * used.
         */
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }


        /**
         * Returns the holder so calls can be chained. goneView and showView do the same job
         * without chaining.
         */
        public ViewHolder visibleView(int viewId) {
            View visibleVeiw = findView(viewId);
            visibleVeiw.setVisibility(View.VISIBLE);
            return this;
        }

        public ViewHolder invisibleView(int viewId) {
            View inVisibleVeiw = findView(viewId);
            inVisibleVeiw.setVisibility(View.INVISIBLE);
            return this;
        }

        public void goneView(int viewId){
            findView(viewId).setVisibility(View.GONE);
        }
        public void showView(int viewId){
            findView(viewId).setVisibility(View.VISIBLE);
        }
        public void setText(int viewId, String text) {
            TextView tv = findView(viewId);
            tv.setText(toText(text));
        }

        /**
         * Turns null into an empty string instead of the text "null".
         */
        public String toText(Object obj) {
            String str = "";
            if (obj != null) {
                str = obj.toString();
            }
            return str;
        }

        public void setPrice(int viewId, String text) {
            TextView tv = findView(viewId);
            tv.setText("\u00a5" + text);
        }

        /**
         * Example: "3" is shown as "x3".
         */
        public void setCount(int viewId, String text) {
            TextView tv = findView(viewId);
            tv.setText("x" + text);
        }

        public void setCountValue(int viewId, int value) {
            TextView tv = findView(viewId);
            tv.setText("x" + value);
        }


        public void setPriceValue(int viewId, int value) {
            TextView tv = findView(viewId);
            tv.setText("\u00a5" + value);
        }

        public void setPriceAmount(int viewId, float value) {
            TextView tv = findView(viewId);
            tv.setText("\u00a5" + value);
        }

        /**
         * The int is boxed and turned into its decimal text, so 7 shows as "7".
         */
        public void setTextFromInt(int viewId, int value) {
            TextView tv = findView(viewId);
            tv.setText(String.valueOf(toText(value)));
        }

        public void setTextColor3(int viewId, int color) {
            TextView tv = findView(viewId);
            tv.setTextColor(color);

        }

        /**
         * Returns the text with leading and trailing whitespace removed. getEditText does the same
         * for an EditText.
         */
        public String getText2(int viewId) {
            TextView txt = findView(viewId);
            return txt.getText().toString().trim();
        }

        public String getEditText(int viewId) {
            EditText et = findView(viewId);
            return et.getText().toString().trim();
        }

        public void setBackgroundRes(int viewId, int resId) {
            View v = findView(viewId);
            v.setBackgroundResource(resId);
        }

        public void setImageBitmap3(int viewId, Bitmap bitmap) {
            ImageView iv = findView(viewId);
            iv.setImageBitmap(bitmap);
        }

        public void setImageRes(int viewId, int resId) {
            ImageView iv = findView(viewId);

            iv.setImageResource(resId);
        }

        public void setProgress3(int viewId, int progress) {
            ProgressBar pb = findView(viewId);
            pb.setProgress(progress);
        }

        public void setOnItemClickListener(int viewId, View.OnClickListener l) {
            View view = findView(viewId);
            view.setOnClickListener(l);
        }

        public void setOnItemLongClickListener(int viewId, View.OnLongClickListener l) {
            View view = findView(viewId);
            view.setOnLongClickListener(l);
        }
    }

    /**
     * Implemented by FlowLayout to rebuild its children whenever the adapter's data changes.
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

}
