/*
 * Hosts the app's four bottom tabs and swaps one fragment per tab into the main frame layout.
 * onCreate makes the status bar transparent and calls initTabs, which builds the bar, removes any
 * fragments the manager still holds and adds the home fragment. Later tab changes run through the
 * listener: onTabUnselected hides the old tab's fragment and onTabSelected shows the new one,
 * creating it on first use. Fragments are found again by their class's simple name, which is also
 * the tag they are added with. currentTab records the last shown position so that selecting it
 * again does nothing.
 */
package cn.ixsario.confucianschool;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import cn.elvetec.bottomnavigation.BottomNavigationBar;
import cn.elvetec.bottomnavigation.BottomNavigationItem;
import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.manager.AppManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.databinding.MainBinding;
import cn.ixsario.confucianschool.ui.characteristic.CharacteristicFragment;
import cn.ixsario.confucianschool.ui.courseDisplay.CourseDisplayFragment;
import cn.ixsario.confucianschool.ui.homePage.HomePageFragment;
import cn.ixsario.confucianschool.ui.my.MyFragment;

public class MainActivity extends BaseRequestActivity {


    /**
     * Generated binding for activity_main. initTabs reads the bar and the frame layout id from it,
     * so it must be set before initTabs runs.
     */
    private MainBinding binding;

    /**
     * Assigned in initTabs. The tab listener uses it, so tab callbacks depend on initTabs having
     * run first.
     */
    private FragmentManager fragmentManager;
    //上次点击返回键的时间
    private long lastBackPressTime = 0;

    /**
     * Position last handled by onTabSelected. It starts at 0, which matches the bar's first
     * selected position, so selecting the home tab again at start returns early instead of adding
     * a second home fragment.
     */
    private int currentTab;

    /**
     * Two-press exit. A press more than 2000 ms after the recorded time only records the new time
     * and shows the hint; a press within 2000 ms exits. Example: presses at 10000 ms and 11500 ms
     * differ by 1500, so the second one exits. lastBackPressTime starts at 0, so the first press
     * shows the hint.
     */
    @Override
    public void onBackPressed() {
        //判断用户是否点击了“返回键”
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            //与上次点击返回键时刻作差
            //大于2000ms则认为是误操作，使用Toast进行提示
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
        } else {
            //不大于2000ms则认为是用户确实希望退出程序
            finish();
            // After finishing this activity, removeAll is called on the app manager, and then all
            // requests on the shared request queue are stopped, in that order.
            AppManager.getAppManager().removeAll();
            CallServer.getRequestInstance().stopAll();//停止所有请求
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates activity_main, sets it as the content and returns the binding that holds the
        // bar and the frame.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 23 and up the light status bar flag is also set, which gives dark status bar
            // icons. Both branches let the content draw behind the status bar while keeping the
            // layout stable.
            getWindow().getDecorView().setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        initTabs();
    }

    private void initTabs() {
        fragmentManager = getSupportFragmentManager();

        BottomNavigationBar bottomNavigationBar = binding.bnbMain;
        //设置模式
        bottomNavigationBar.setMode(2);
        bottomNavigationBar.setBackgroundStyle(1);
        bottomNavigationBar.setBackground(UIUtil.getDrawable(R.drawable.biaoqianlantu));

        // Items are added so that positions 0 to 3 are home, characteristic, course display and
        // my. The switches in both listener callbacks depend on this order, so reordering here
        // means changing them too.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_page_ic, getString(R.string.home_page))).addItem(new BottomNavigationItem(R.drawable.characteristic_ic, getString(R.string.characteristic))).addItem(new BottomNavigationItem(R.drawable.course_display_ic, getString(R.string.course_display))).addItem(new BottomNavigationItem(R.drawable.my_ic, getString(R.string.my))).setFirstSelectedPosition(0)//设置默认选择的按钮
                .initialise();


        // Fragment switching for the bar goes through this listener. The home fragment shown at
        // start is added directly below.
        bottomNavigationBar.setTabSelectedListener(tabSelectedListener);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes fragments the manager already holds, such as ones restored from saved state on
        // re-creation. Without this, old tab fragments would stay under the newly added home
        // fragment.
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments())
                transaction.remove(fragment);
        }

        // Tagged with the class's simple name so that both listener callbacks can find this same
        // instance later.
        transaction.add(binding.flMain.getId(), new HomePageFragment(), HomePageFragment.class.getSimpleName());
        transaction.commit();
    }


    /**
     * Each callback opens and commits its own transaction.
     */
    private BottomNavigationBar.OnTabSelectedListener tabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {

        @Override
        public void onTabSelected(int position) {
            Logg.d(TAG, "onTabSelected:" + position);

            if (currentTab == position) return;
            currentTab = position;

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Class<? extends Fragment> fragmentClass;
            // Positions outside 0 to 3 fall back to the home fragment.
            switch (position) {
                case 0:
                    fragmentClass = HomePageFragment.class;
                    break;
                case 1:
                    fragmentClass = CharacteristicFragment.class;
                    break;

                case 2:
                    fragmentClass = CourseDisplayFragment.class;
                    break;

                case 3:
                    fragmentClass = MyFragment.class;
                    break;

                default:
                    fragmentClass = HomePageFragment.class;
                    break;
            }

            // A fragment added earlier is only shown again, so it keeps its state. Otherwise a new
            // instance is built through its no-argument constructor and added under its class tag.
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());
            if (fragment != null)
                transaction.show(fragment);
            else {
                try {
                    fragment = fragmentClass.newInstance();
                    transaction.add(binding.flMain.getId(), fragment, fragmentClass.getSimpleName());
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            transaction.commit();
        }

        @Override
        public void onTabUnselected(int position) {
            Logg.d(TAG, "onTabUnselected:" + position);

            // Hides the old tab's fragment rather than removing it, so its view and state remain
            // for the next selection. An unknown position leaves fragment null, and the
            // transaction is committed with no change.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fragmentManager.findFragmentByTag(HomePageFragment.class.getSimpleName());
                    break;
                case 1:
                    fragment = fragmentManager.findFragmentByTag(CharacteristicFragment.class.getSimpleName());
                    break;

                case 2:
                    fragment = fragmentManager.findFragmentByTag(CourseDisplayFragment.class.getSimpleName());
                    break;

                case 3:
                    fragment = fragmentManager.findFragmentByTag(MyFragment.class.getSimpleName());
                    break;

                default:
                    break;
            }

            if (fragment != null)
                transaction.hide(fragment);

            transaction.commit();
        }

        @Override
        public void onTabReselected(int position) {
            Logg.d(TAG, "onTabReselected:" + position);

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It passes the weak reference that the base class holds for this
        // activity to the app manager's finishOtherActivity.
        AppManager.getAppManager().finishOtherActivity(activityWeakReference);
    }
}
