// Stand-in for BRVAH 3's adapter under its other (obfuscated) name: hands on to the
// BaseQuickAdapter stand-in, only the members this app calls.
package com.chad.library.a.a;

import com.chad.library.a.a.c.d_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class a<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public a(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Binds one item to its row (the convert of this name).
     */
    protected abstract void i(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        i(holder, item);
    }

    /**
     * Sets the item click listener.
     */
    public void P(d_2 listener) {
        setOnItemClickListener((adapter, view, position) -> listener.c(this, view, position));
    }

    /**
     * The item at position.
     */
    public T w(int position) {
        return getItem(position);
    }

    /**
     * The position of item in the data, or -1 if it is not there.
     */
    public int x(T item) {
        return getData().indexOf(item);
    }
}
