/* Stand-in for the BaseRecyclerViewAdapterHelper library: a quick adapter whose rows take the layout of their item's
   type, and whose expandable items show or hide their sub items below them. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        // An unregistered view type gives 0 in this stub, where the library falls back to its own
        // not-found value, -404.
        return layouts.get(viewType);
    }

    /** Expands the item at this adapter position; returns the number of rows added. */
    public int expand(int position) {
        return expand(position, false, true);
    }

    /** Expands the item at this adapter position and every expandable item under it. */
    public int expandAll(int position, boolean animate) {
        return expand(position, true, animate);
    }

    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        AbstractExpandableItem<?> item = expandable(index);
        if (item == null || !item.isExpanded()) return 0;
        int count = shownBelow(item);
        mData.subList(index + 1, index + 1 + count).clear();
        item.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int expand(int position, boolean all, boolean animate) {
        int count = expandAt(position - getHeaderLayoutCount(), all);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int index, boolean all) {
        AbstractExpandableItem<?> item = expandable(index);
        if (item == null) return 0;
        int count = 0;
        if (!item.isExpanded()) {
            mData.addAll(index + 1, (List<T>) item.getSubItems());
            item.setExpanded(true);
            count = item.getSubItems().size();
        }
        if (all) {
            for (int i = index + item.getSubItems().size(); i > index; i--) count += expandAt(i, true);
        }
        return count;
    }

    private int shownBelow(AbstractExpandableItem<?> item) {
        int count = 0;
        for (Object sub : item.getSubItems()) {
            count++;
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                count += shownBelow((AbstractExpandableItem<?>) sub);
            }
        }
        return count;
    }

    /**
     * Only an AbstractExpandableItem counts as expandable in this stub; the library expands any
     * item that implements IExpandable.
     */
    private AbstractExpandableItem<?> expandable(int index) {
        if (index < 0 || index >= mData.size()) return null;
        Object item = mData.get(index);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }
}
