package cn.elvetec.commonlib.base;

import android.support.v4.app.Fragment;

/**
 * Fragment父类
 */
abstract public class CommonBaseFragment extends Fragment {
    /**
     * Uses the runtime subclass name, so each fragment logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
}
