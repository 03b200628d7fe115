/*
 * Starts the app's screens from one place. Each static method builds an Intent for one activity,
 * adds the extras that screen reads, and starts it, either for a result from an Activity or
 * plainly from any Context. The register and change-password screens share three views with the
 * caller as a scene transition on Lollipop and later, and use a fade on earlier versions. Extra
 * keys such as "id", "title" and "url" are plain strings here, so the receiving screens must read
 * the same names.
 */
package cn.ixsario.confucianschool.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.ui.activity.ChangePasswordActivity;
import cn.ixsario.confucianschool.ui.activity.ImagePagerActivity;
import cn.ixsario.confucianschool.ui.activity.LoginActivity;
import cn.ixsario.confucianschool.ui.activity.RegisterActivity;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.CourseRegistrationActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.LeaveActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.LeaveClassActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.OnlineExplanationActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.RollCallClassActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.RollCallHistoryActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.RollCallHistoryListActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.RollCallStudentActivity;
import cn.ixsario.confucianschool.ui.my.activity.AboutUsActivity;
import cn.ixsario.confucianschool.ui.my.activity.ChangeInfoActivity;
import cn.ixsario.confucianschool.ui.my.activity.CollectionActivity;
import cn.ixsario.confucianschool.ui.my.activity.FeedbackActivity;
import cn.ixsario.confucianschool.ui.my.activity.MyInfoActivity;
import cn.ixsario.confucianschool.ui.my.activity.MyPrivilegeActivity;
import cn.ixsario.confucianschool.ui.my.activity.SettingActivity;

import java.util.ArrayList;

/**
 * 总Activity跳转控制
 */

public class Navigator {

    /**
     * Started for a result, so the caller's onActivityResult gets requestCode when the leave-class
     * screen finishes.
     */
    public static void openLeaveClass(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LeaveClassActivity.class), requestCode);
    }

    /**
     * The key, title and value travel as extras under "key", "title" and "value"; the result comes
     * back with requestCode.
     */
    public static void openChangeInfo(Activity activity, int key, String title, String value,
                                      int requestCode) {
        Intent intent = new Intent(activity, ChangeInfoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts registration for a result under BaseRequestActivity.REQUEST and sets the TRANSITION
     * extra to true on both branches. On Lollipop and later the three layouts are shared with the
     * new screen under the names PHONE, PASSWORD and SIGN, which its views must use as transition
     * names.
     */
    @SuppressLint("PrivateResource")
    public static void openRegister(Activity activity, View phoneLayout, View passwordLayout,
                                    View signLayout) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(BaseRequestActivity.TRANSITION, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // makeSceneTransitionAnimation pairs each view with its transition name; the bundle
            // carries them to the started activity.
            ActivityCompat.startActivityForResult(activity, intent, BaseRequestActivity.REQUEST, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    new Pair<View, String>(phoneLayout, "PHONE"),
                    new Pair<View, String>(passwordLayout, "PASSWORD"),
                    new Pair<View, String>(signLayout, "SIGN")).toBundle());
        } else {
            activity.startActivityForResult(intent, BaseRequestActivity.REQUEST);
            // overridePendingTransition must follow the start call to replace its animation; the
            // lint suppression covers the use of the support library's private fade resources.
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * Works from any Context, not just an Activity.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Other contexts can only start an activity in a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Only an Activity has overridePendingTransition, so the zoom animation applies just when
        // called from one.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        }
    }

    /**
     * The id is passed under "id".
     */
    public static void openRollCallStudent(Context context, int id) {
        Intent intent = new Intent(context, RollCallStudentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * data goes through putExtra's Serializable overload as "image_urls", and currentItem as
     * "image_index".
     */
    public static void openImagePager(Context context, int currentItem, ArrayList<String> data) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", data);
        intent.putExtra("image_index", currentItem);
        context.startActivity(intent);
    }

    /**
     * A null url or title is passed along as a null extra.
     */
    public static void openSimpleWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same flow as openRegister, with the same three transition names and request code, for the
     * change-password screen.
     */
    @SuppressLint("PrivateResource")
    public static void openChangePassword(Activity activity, View phoneLayout, View passwordLayout,
                                          View signLayout) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra(BaseRequestActivity.TRANSITION, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(activity, intent, BaseRequestActivity.REQUEST, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    new Pair<View, String>(phoneLayout, "PHONE"),
                    new Pair<View, String>(passwordLayout, "PASSWORD"),
                    new Pair<View, String>(signLayout, "SIGN")).toBundle());
        } else {
            activity.startActivityForResult(intent, BaseRequestActivity.REQUEST);
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * Starts login with no extras and no result.
     */
    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * unitCode travels under the key "id", the same key openRollCallStudent uses.
     */
    public static void openRollCallHistoryList(Context context, int unitCode) {
        Intent intent = new Intent(context, RollCallHistoryListActivity.class);
        intent.putExtra("id", unitCode);
        context.startActivity(intent);
    }

    public static void openMyInfo(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    /**
     * Like the history-list screen, unitCode goes under "id".
     */
    public static void openRollCallHistory(Context context, int unitCode) {
        Intent intent = new Intent(context, RollCallHistoryActivity.class);
        intent.putExtra("id", unitCode);
        context.startActivity(intent);
    }

    public static void openMyPrivilege(Context context) {
        context.startActivity(new Intent(context, MyPrivilegeActivity.class));
    }

    /**
     * Maps a home grid position to a screen: 0 OnlineExplanationActivity, 1
     * CourseRegistrationActivity, 2 LeaveActivity, 3 RollCallClassActivity. Any other position
     * starts nothing; e.g. position 2 opens the leave screen.
     */
    public static void openHomeFeature(Context context, int position) {
        switch (position) {
            case 0:
                context.startActivity(new Intent(context, OnlineExplanationActivity.class));
                break;
            case 1:
                context.startActivity(new Intent(context, CourseRegistrationActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, LeaveActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, RollCallClassActivity.class));
                break;
        }
    }

    /**
     * The remaining openers start their screens with no extras and no result.
     */
    public static void openSetting(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openCollection(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    public static void openAboutUs(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    public static void openFeedback(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
