/*
 * Builds a horizontal row of tabs from BottomNavigationItem entries and tracks which one is
 * selected. Chained setters gather items and options, but no view exists until initialise rebuilds
 * every tab from the list and selects the first position without notifying anyone. A tap then goes
 * through selectTab, which moves the selected state and tells the listener what changed; child
 * index equals item index because initialise adds nothing but the tabs.
 */
package cn.elvetec.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elvetec.bottomnavigation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: one equal-width tab (icon over title) per added item. The selected tab's view is
 * selected, so state-list icons show it.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * Order of addition is tab order, and the list index is the child index that selectTab passes
     * to getChildAt.
     */
    private final List<BottomNavigationItem> items = new ArrayList<>();
    /**
     * Kept as set; every tab is laid out the same way (icon and title) whatever the mode/style.
     */
    private int mode;
    private int backgroundStyle;
    /**
     * Starts at 0, so the first tab is selected unless set otherwise; a value outside the item
     * range selects no tab.
     */
    private int firstSelectedPosition;
    /**
     * -1 means no tab is selected yet, so the first selectTab has nothing to clear.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener tabSelectedListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * An item added after initialise shows up only when initialise runs again.
     */
    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int firstSelectedPosition) {
        this.firstSelectedPosition = firstSelectedPosition;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
        return this;
    }

    /**
     * 创建各标签, then selects the first selected position without calling the listener.
     */
    public void initialise() {
        removeAllViews();
        // Reset because the old tabs are gone: if tab 0 was selected and firstSelectedPosition is
        // 0, a stale 0 would make selectTab skip setSelected on the new tab 0, leaving no tab
        // shown as selected.
        selectedPosition = -1;
        Context context = getContext();
        int padding = Utils.dp2px(context, 6);
        int iconSize = Utils.dp2px(context, 24);
        // The first matching state set wins, so selected titles take colorAccent and all others
        // the secondary text color; with the empty set first, every title would match it.
        ColorStateList titleColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Utils.fetchContextColor(context, android.R.attr.colorAccent),
                        Utils.fetchContextColor(context, android.R.attr.textColorSecondary)});
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(context);
            icon.setImageResource(item.getIconRes());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(titleColors);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (firstSelectedPosition >= 0 && firstSelectedPosition < items.size()) {
            selectTab(firstSelectedPosition, false);
        }
    }

    /**
     * With callListener false the state changes but nothing is reported. Example: tab 1 selected,
     * tab 2 tapped: tab 1 loses and tab 2 gains the selected state, then onTabSelected(2) runs
     * before onTabUnselected(1); tapping tab 2 again only calls onTabReselected(2).
     */
    private void selectTab(int position, boolean callListener) {
        int oldPosition = selectedPosition;
        if (oldPosition != position) {
            if (oldPosition >= 0) getChildAt(oldPosition).setSelected(false);
            getChildAt(position).setSelected(true);
            selectedPosition = position;
        }
        if (!callListener || tabSelectedListener == null) return;
        if (oldPosition == position) {
            tabSelectedListener.onTabReselected(position);
        } else {
            tabSelectedListener.onTabSelected(position);
            if (oldPosition >= 0) tabSelectedListener.onTabUnselected(oldPosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
