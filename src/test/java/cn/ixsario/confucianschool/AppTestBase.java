package cn.ixsario.confucianschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.config.ApiConfig;
import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the job tests: a fresh server stand-in on 127.0.0.1 with ApiConfig.baseUrl,
 * cdnUrl and mediaUrl pointed at it, a fresh request queue, and helpers that wait for answers on
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String STUDENT = "student";
    public static final String STUDENT_PASSWORD = "123456";
    public static final String TEACHER = "teacher";
    public static final String TEACHER_PASSWORD = "654321";

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer();
        server.start();
        ApiConfig.baseUrl = server.baseUrl();
        ApiConfig.cdnUrl = server.baseUrl();
        ApiConfig.mediaUrl = server.baseUrl();
        // The queue is a process-wide singleton that MainActivity's exit stops for good.
        Field field = CallServer.class.getDeclaredField("callServer");
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <A extends Activity> A start(Class<A> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static <A extends Activity> A start(Class<A> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Waits for the next activity started, and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in over HTTP as the app does and stores the token the way LoginActivity does. */
    protected JsonObject logIn(String account, String password) throws Exception {
        JsonObject answer = post("login/login.do", "code=" + account + "&password=" + password);
        JsonObject user = answer.getAsJsonObject("obj");
        SPManager.saveString("token", user.get("token").getAsString());
        SPManager.saveInt("userId", user.get("userId").getAsInt());
        SPManager.saveInt("type", user.get("userType").getAsInt());
        SPManager.saveString("nickName", user.get("nick").getAsString());
        return user;
    }

    /** A direct call to the server stand-in (set-up and checks only, not the app's path). */
    protected JsonObject post(String api, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "SSME/app/" + api).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    protected static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    /** Pulls to refresh: the spinner shows and the listener the screen installed runs (Robolectric never ends the spinner's animation). */
    protected static void refresh(SwipeRefreshLayout srl) {
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", srl)).onRefresh();
    }

    /** Waits until the app's request queue has answered or dropped every request added to it. */
    protected static void waitForRequests() {
        Set<?> unfinished = (Set<?>) field(RequestQueue.class, "mUnFinished", field(CallServer.class, "requestQueue", CallServer.getRequestInstance()));
        waitFor(unfinished::isEmpty);
    }

    /** A list of the server stand-in's seed data, as the server reads it (tests add items to it). */
    protected JsonArray seed(String list) {
        return ((JsonObject) field(SchoolServer.class, "seed", server)).getAsJsonArray(list);
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Appends copies of the seed list's first item with new ids, so that lists run to several pages. */
    protected void seedMore(String list, String idKey, int count) {
        JsonArray items = seed(list);
        JsonObject first = items.get(0).getAsJsonObject();
        int size = items.size();
        for (int i = 0; i < count; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty(idKey, 100 + size + i);
            copy.addProperty("title", "extra " + (size + i));
            items.add(copy);
        }
    }

    /** Scrolls up a little, then to the end, as a finger does: the list hears it is at its bottom. */
    protected static void scrollToBottom(RecyclerView rv) {
        rv.scrollBy(0, -10);
        rv.scrollBy(0, 100_000);
    }

    /**
     * Two bottom scrolls while the next page is on its way ask for that page once: the rows go from
     * shown to next; one more bottom scroll then brings the page after it, and all the rows.
     */
    protected static void oneNextPageAtATime(RecyclerView rv, int shown, int next, int all) {
        waitFor(() -> rv.getAdapter().getItemCount() == shown);
        scrollToBottom(rv);
        scrollToBottom(rv);
        waitForRequests();
        // The lists that diff an appended page do it on AsyncTask's serial executor: wait for it.
        boolean[] diffed = new boolean[1];
        AsyncTask.SERIAL_EXECUTOR.execute(() -> diffed[0] = true);
        waitFor(() -> diffed[0]);
        waitFor(() -> true);
        assertEquals(next, rv.getAdapter().getItemCount());
        scrollToBottom(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == all);
    }

    /** The gallery's answer: a small picture the user picked. */
    protected static Intent photo() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(photo));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a visible TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
