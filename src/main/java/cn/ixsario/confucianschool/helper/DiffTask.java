/*
 * Runs DiffUtil off the main thread to describe appending items to a list. The task must be
 * executed with two lists, the current one and the items to add. Subclasses receive the combined
 * list and its diff on the main thread.
 */
package cn.ixsario.confucianschool.helper;

import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.ArrayList;
import java.util.List;

public abstract class DiffTask<T extends Identifiable> extends
        AsyncTask<List<T>, Void, Pair<List<T>, DiffUtil.DiffResult>> {
    @Override
    protected Pair<List<T>, DiffUtil.DiffResult> doInBackground(List<T>... params) {
        // The new list is the old items followed by the appended ones; both params must be
        // non-null or addAll throws.
        List<T> newList = new ArrayList<>();
        newList.addAll(params[0]);
        newList.addAll(params[1]);
        // false turns off move detection.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback<>(params[0], newList), false);
        return new Pair<>(newList, result);
    }

    @Override
    protected abstract void onPostExecute(Pair<List<T>, DiffUtil.DiffResult> resultPair);
}
