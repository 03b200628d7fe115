/*
 * Tells DiffUtil how two lists of Identifiable items relate. Items match when their UIDs are
 * equal, and a matched item always counts as unchanged, so DiffUtil never reports content changes,
 * only inserts and removals.
 */
package cn.ixsario.confucianschool.helper;

import android.support.v7.util.DiffUtil;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

public class ListDiffCallback<T extends Identifiable> extends DiffUtil.Callback {

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        // The old item's UID must be non-null, since equals is called on it.
        return oldItem.getUID().equals(newItem.getUID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }

    private List<T> oldList, newList;
}
