/*
 * Logs in as the student, opens the fourth tab of the main screen and checks that it shows the
 * stored name, signature and avatar. It then checks that each card and the avatar start the
 * expected screen. The about card opens the web screen with a token-bearing URL on the test server
 * and the about title.
 */
package cn.ixsario.confucianschool.ui.my;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;
import cn.ixsario.confucianschool.ui.my.activity.CollectionActivity;
import cn.ixsario.confucianschool.ui.my.activity.MyInfoActivity;
import cn.ixsario.confucianschool.ui.my.activity.MyPrivilegeActivity;
import cn.ixsario.confucianschool.ui.my.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyTabJobTest extends AppTestBase {

    @Test
    public void myTabShowsTheStoredUserAndOpensEachScreen() throws Exception {
        JsonObject user = logIn(STUDENT, STUDENT_PASSWORD);
        // Signature and avatar are put in SPManager from the login answer before the main screen
        // starts, as the tab is expected to show stored values.
        SPManager.saveString("signature", user.get("sign").getAsString());
        SPManager.saveString("head", user.get("head").getAsString());
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(3).performClick();
        // The card exists only once that tab's layout is attached.
        waitFor(() -> main.findViewById(R.id.cv_about_cs) != null);

        ViewGroup root = main.findViewById(R.id.fl_main);
        assertTrue(shows(root, "小明"));
        assertTrue(shows(root, "学而时习之"));
        ImageView avatar = main.findViewById(R.id.piv);
        // The avatar is set asynchronously, so the test waits for its drawable.
        waitFor(() -> avatar.getDrawable() != null);

        main.findViewById(R.id.cv_about_cs).performClick();
        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The URL must start with the test server's base and end with the about path plus the
        // stored token.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("/SSME/app/aboutself/senddata.do?token=" + SPManager.getString("token", "")));
        assertEquals(main.getString(R.string.about_confucian_school), web.getStringExtra("title"));
        main.findViewById(R.id.cv_my_privilege).performClick();
        assertEquals(MyPrivilegeActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.cv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.cv_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), nextStarted().getComponent().getClassName());
        avatar.performClick();
        assertEquals(MyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
