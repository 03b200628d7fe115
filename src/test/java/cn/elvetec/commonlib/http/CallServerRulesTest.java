/*
 * Exercises the request layer through LoginActivity: each test queues requests whose listener
 * records the parsed answer, or the exception, under the request's what number in the answers map,
 * waits until the map holds the expected count, then checks it. The tests cover parsing by class,
 * by generic type or as raw text, the waiting dialog staying up while a request runs, and
 * cancelling when the screen is destroyed. Requests go to ApiConfig.baseUrl and log in with the
 * STUDENT credentials from AppTestBase.
 */
package cn.elvetec.commonlib.http;

import android.app.Dialog;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.LoginBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.ui.activity.LoginActivity;
import cn.ixsario.confucianschool.view.HmProgressDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CallServerRulesTest extends AppTestBase {

    /**
     * Keyed by what, so each request in one test needs its own number or a later answer overwrites
     * an earlier one. JUnit makes a new instance per test, so the map starts empty in each.
     */
    private final Map<Integer, Object> answers = new HashMap<>();

    @Test
    public void answersParseByClassByTypeOrAsTextAndABadBodyGivesNull() {
        LoginActivity screen = start(LoginActivity.class);
        screen.addRequest(1, login(new GsonRequest<CSBean>(url("login/login.do"), GsonRequest.REQUEST_POST, CSBean.class)), into(), false, false);
        screen.addRequest(2, login(new GsonRequest<CSBean<LoginBean>>(url("login/login.do"), GsonRequest.REQUEST_POST,
                new TypeToken<CSBean<LoginBean>>() {
                }.getType())), into(), false, false);
        screen.addRequest(3, login(new GsonRequest<String>(url("login/login.do"), GsonRequest.REQUEST_POST)), into(), false, false);
        // The test expects this answer to be stored as null, so containsKey, not get, is what
        // shows it arrived.
        screen.addRequest(4, new GsonRequest<CSBean>(url("information/detail.do"), CSBean.class), into(), false, false);
        waitFor(() -> answers.size() == 4);

        assertEquals(1, ((CSBean<?>) answers.get(1)).getCode());
        assertEquals("小明", ((CSBean<LoginBean>) answers.get(2)).getObj().getNick());
        // As a String the body is the raw JSON text, checked here by its leading code field.
        assertTrue(((String) answers.get(3)).startsWith("{\"code\":1,"));
        assertTrue(answers.containsKey(4));
        assertNull(answers.get(4));
    }

    @Test
    public void theWaitingDialogShowsWhileARequestRunsAndClosesAfter() {
        LoginActivity screen = start(LoginActivity.class);
        Dialog dialog = new HmProgressDialog(screen);
        // A one-element array lets the anonymous listener write the flag, since a captured local
        // boolean would have to be effectively final.
        boolean[] showing = new boolean[1];
        GsonRequest<String> request = login(new GsonRequest<String>(url("login/login.do"), GsonRequest.REQUEST_POST));
        CallServer.getRequestInstance().add(screen, 1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, ObjectResponse<String> response) {
                // Read inside onSucceed, so it records whether the dialog was still up when the
                // answer arrived; the later assertFalse checks it closed after that.
                showing[0] = dialog.isShowing();
                answers.put(what, response.get());
            }

            @Override
            public void onFailed(int what, ObjectResponse<String> response) {
                answers.put(what, response.getException());
            }
        }, false, true, dialog);
        waitFor(() -> answers.size() == 1);

        assertTrue(showing[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScreensRequestsAreCancelledWhenItCloses() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        GsonRequest<String> request = login(new GsonRequest<String>(url("login/login.do"), GsonRequest.REQUEST_POST));
        screen.get().addRequest(1, request, into(), false, false);
        // isCanceled is checked straight after destroy, and the map only after waitForRequests, so
        // an answer that slipped through would still fail the test.
        screen.pause().stop().destroy();

        assertTrue(request.isCanceled());
        waitForRequests();
        assertTrue(answers.isEmpty());
    }

    private static String url(String api) {
        return ApiConfig.baseUrl + "/SSME/app/" + api;
    }

    /**
     * Adds the student login fields and returns the same request, so it can wrap a constructor
     * call inline; the type bound keeps the caller's exact request type.
     */
    private static <R extends GsonRequest<?>> R login(R request) {
        request.add("code", STUDENT);
        request.add("password", STUDENT_PASSWORD);
        return request;
    }

    /**
     * Each call gives a fresh listener that writes into the shared answers map, typed to match
     * whatever request it is passed with.
     */
    private <T> HttpListener<T> into() {
        return new HttpListener<T>() {
            @Override
            public void onSucceed(int what, ObjectResponse<T> response) {
                answers.put(what, response.get());
            }

            @Override
            public void onFailed(int what, ObjectResponse<T> response) {
                answers.put(what, response.getException());
            }
        };
    }
}
