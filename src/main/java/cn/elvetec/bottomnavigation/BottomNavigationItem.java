package cn.elvetec.bottomnavigation;

/**
 * One tab of BottomNavigationBar: an icon (a state-list drawable shows the selected state) and
 * a title.
 */
public class BottomNavigationItem {

    private final int iconRes;
    private final String title;

    public BottomNavigationItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    int getIconRes() {
        return iconRes;
    }

    String getTitle() {
        return title;
    }
}
