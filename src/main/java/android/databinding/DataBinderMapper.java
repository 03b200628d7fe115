/*
 * Maps a layout resource id to the generated binding class for that layout and binds an
 * already-inflated root view with it. A single switch does the work: each case hands the view and
 * the binding component to that class's static bind and returns the result, and an id with no case
 * yields null. The table holds no state, so calls may come in any order; adding or renaming a
 * data-binding layout needs a matching case here.
 */
package android.databinding;

import android.view.View;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.databinding.ActivityAboutUsBinding;
import cn.ixsario.confucianschool.databinding.ChangeInfoBinding;
import cn.ixsario.confucianschool.databinding.ChangePasswordBinding;
import cn.ixsario.confucianschool.databinding.CollectionBinding;
import cn.ixsario.confucianschool.databinding.CourseRegistrationBinding;
import cn.ixsario.confucianschool.databinding.DialogDatePickerBinding;
import cn.ixsario.confucianschool.databinding.DialogProgressHmBinding;
import cn.ixsario.confucianschool.databinding.FeedbackBinding;
import cn.ixsario.confucianschool.databinding.FragmentCharacteristicBinding;
import cn.ixsario.confucianschool.databinding.FragmentCourseDisplayBinding;
import cn.ixsario.confucianschool.databinding.FragmentHomePageBinding;
import cn.ixsario.confucianschool.databinding.FragmentMyBinding;
import cn.ixsario.confucianschool.databinding.IncludeCommonTitleBinding;
import cn.ixsario.confucianschool.databinding.IncludeRightImgTitleBinding;
import cn.ixsario.confucianschool.databinding.IncludeSimpleRvBinding;
import cn.ixsario.confucianschool.databinding.IncludeSimpleTitleBinding;
import cn.ixsario.confucianschool.databinding.ItemBannerBinding;
import cn.ixsario.confucianschool.databinding.ItemCharacteristicBinding;
import cn.ixsario.confucianschool.databinding.ItemCollectionBinding;
import cn.ixsario.confucianschool.databinding.ItemCourseDisplayBinding;
import cn.ixsario.confucianschool.databinding.ItemCourseRegistrationBinding;
import cn.ixsario.confucianschool.databinding.ItemFragmentCourseDisplayBinding;
import cn.ixsario.confucianschool.databinding.ItemGradeListBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeFunctionBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeInformationBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeTabBinding;
import cn.ixsario.confucianschool.databinding.ItemOnlineExplanationBinding;
import cn.ixsario.confucianschool.databinding.ItemPrivilegeBinding;
import cn.ixsario.confucianschool.databinding.ItemPrivilegeDivisionBinding;
import cn.ixsario.confucianschool.databinding.ItemRollCallClassBinding;
import cn.ixsario.confucianschool.databinding.ItemRollCallHistoryBinding;
import cn.ixsario.confucianschool.databinding.ItemRollCallStudentBinding;
import cn.ixsario.confucianschool.databinding.LeaveBinding;
import cn.ixsario.confucianschool.databinding.LoginBinding;
import cn.ixsario.confucianschool.databinding.MainBinding;
import cn.ixsario.confucianschool.databinding.MyInfoBinding;
import cn.ixsario.confucianschool.databinding.MyPrivilegeBinding;
import cn.ixsario.confucianschool.databinding.OnlineExplanationBinding;
import cn.ixsario.confucianschool.databinding.RegisterBinding;
import cn.ixsario.confucianschool.databinding.RollCallClassBinding;
import cn.ixsario.confucianschool.databinding.RollCallHistoryListBinding;
import cn.ixsario.confucianschool.databinding.RollCallStudentBinding;
import cn.ixsario.confucianschool.databinding.SettingBinding;
import cn.ixsario.confucianschool.databinding.WebBinding;

/**
 * The table from layout id to binding class, as the data-binding compiler generates it for the
 * app. DataBindingUtil asks it which binding class binds a root inflated from a layout. One entry
 * per layout: activity_roll_call_class also serves the leave-class screen, and
 * activity_roll_call_student the roll-call history screen.
 */
class DataBinderMapper {

    /**
     * view is the root of the layout named by layoutId, and bindingComponent is passed through
     * unchanged; the result is the one class listed for that id, typed as its ViewDataBinding
     * base.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Java accepts R.layout constants as case labels only because they are compile-time
        // constants; the ids are grouped by prefix: activity_, dialog_, fragment_, include_ and
        // item_.
        switch (layoutId) {
            // Screen layouts come first. Only activity_about_us keeps the Activity prefix in its
            // class name; every other activity_ layout maps to a class without it, e.g.
            // activity_change_info to ChangeInfoBinding, so the class cannot be guessed from the
            // layout name.
            case R.layout.activity_about_us:
                // The mapper stores no binding it returns; the caller owns the result.
                return ActivityAboutUsBinding.bind(view, bindingComponent);
            case R.layout.activity_change_info:
                return ChangeInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_change_password:
                return ChangePasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_collection:
                return CollectionBinding.bind(view, bindingComponent);
            case R.layout.activity_course_registration:
                return CourseRegistrationBinding.bind(view, bindingComponent);
            case R.layout.activity_feedback:
                return FeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_leave:
                return LeaveBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return LoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainBinding.bind(view, bindingComponent);
            case R.layout.activity_my_info:
                return MyInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_my_privilege:
                return MyPrivilegeBinding.bind(view, bindingComponent);
            case R.layout.activity_online_explanation:
                return OnlineExplanationBinding.bind(view, bindingComponent);
            case R.layout.activity_register:
                return RegisterBinding.bind(view, bindingComponent);
            case R.layout.activity_roll_call_class:
                return RollCallClassBinding.bind(view, bindingComponent);
            case R.layout.activity_roll_call_history_list:
                return RollCallHistoryListBinding.bind(view, bindingComponent);
            case R.layout.activity_roll_call_student:
                return RollCallStudentBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return SettingBinding.bind(view, bindingComponent);
            case R.layout.activity_web:
                return WebBinding.bind(view, bindingComponent);
            // Dialog layouts keep the Dialog prefix in their class names: dialog_date_picker binds
            // with DialogDatePickerBinding and dialog_progress_hm with DialogProgressHmBinding.
            case R.layout.dialog_date_picker:
                return DialogDatePickerBinding.bind(view, bindingComponent);
            case R.layout.dialog_progress_hm:
                return DialogProgressHmBinding.bind(view, bindingComponent);
            // Fragment layouts keep the Fragment prefix. fragment_course_display is a different
            // layout from item_course_display and item_fragment_course_display, and each of the
            // three has its own binding class.
            case R.layout.fragment_characteristic:
                return FragmentCharacteristicBinding.bind(view, bindingComponent);
            case R.layout.fragment_course_display:
                return FragmentCourseDisplayBinding.bind(view, bindingComponent);
            case R.layout.fragment_home_page:
                return FragmentHomePageBinding.bind(view, bindingComponent);
            case R.layout.fragment_my:
                return FragmentMyBinding.bind(view, bindingComponent);
            // Included layouts keep the Include prefix; include_simple_rv and include_simple_title
            // are separate layouts with separate classes despite the shared simple_ part.
            case R.layout.include_common_title:
                return IncludeCommonTitleBinding.bind(view, bindingComponent);
            case R.layout.include_right_img_title:
                return IncludeRightImgTitleBinding.bind(view, bindingComponent);
            case R.layout.include_simple_rv:
                return IncludeSimpleRvBinding.bind(view, bindingComponent);
            case R.layout.include_simple_title:
                return IncludeSimpleTitleBinding.bind(view, bindingComponent);
            // Item layouts keep the Item prefix in every case, from ItemBannerBinding down to
            // ItemRollCallStudentBinding.
            case R.layout.item_banner:
                return ItemBannerBinding.bind(view, bindingComponent);
            case R.layout.item_characteristic:
                return ItemCharacteristicBinding.bind(view, bindingComponent);
            case R.layout.item_collection:
                return ItemCollectionBinding.bind(view, bindingComponent);
            case R.layout.item_course_display:
                return ItemCourseDisplayBinding.bind(view, bindingComponent);
            case R.layout.item_course_registration:
                return ItemCourseRegistrationBinding.bind(view, bindingComponent);
            // item_fragment_course_display maps to ItemFragmentCourseDisplayBinding, not to the
            // FragmentCourseDisplayBinding of fragment_course_display; swapping them would bind a
            // root to a class built for another layout.
            case R.layout.item_fragment_course_display:
                return ItemFragmentCourseDisplayBinding.bind(view, bindingComponent);
            case R.layout.item_grade_list:
                return ItemGradeListBinding.bind(view, bindingComponent);
            case R.layout.item_home_function:
                return ItemHomeFunctionBinding.bind(view, bindingComponent);
            case R.layout.item_home_information:
                return ItemHomeInformationBinding.bind(view, bindingComponent);
            case R.layout.item_home_tab:
                return ItemHomeTabBinding.bind(view, bindingComponent);
            case R.layout.item_online_explanation:
                return ItemOnlineExplanationBinding.bind(view, bindingComponent);
            case R.layout.item_privilege:
                return ItemPrivilegeBinding.bind(view, bindingComponent);
            case R.layout.item_privilege_division:
                return ItemPrivilegeDivisionBinding.bind(view, bindingComponent);
            // The three roll-call item layouts, class, history and student, each map to their own
            // Item class, separate from the activity_roll_call_ screen classes above.
            case R.layout.item_roll_call_class:
                return ItemRollCallClassBinding.bind(view, bindingComponent);
            case R.layout.item_roll_call_history:
                return ItemRollCallHistoryBinding.bind(view, bindingComponent);
            case R.layout.item_roll_call_student:
                return ItemRollCallStudentBinding.bind(view, bindingComponent);
        }
        // Reached for any id not in the table, so the caller gets null instead of a binding and
        // must handle that case.
        return null;
    }
}
