package cn.ixsario.confucianschool.bean;

/**
 * One of the four function cards on the home page; built locally, not parsed.
 */
public class HomeFunctionBean {
    private String title;
    private String content;
    /**
     * Drawable resource id.
     */
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
