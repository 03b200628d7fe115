package cn.elvetec.commonlib.utils;

import android.app.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用授权检查
 */
public class AppSafeCore {

    private static Application application;

    public static void inStall(Application app) {
        application = app;
    }

    /**
     * 有效期检查: true only while today is before date ("yyyy-MM-dd", local time); false from
     * that day on, and false for a date that cannot be read.
     */
    public static boolean checkLegal(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Date expiry = format.parse(date);
            return System.currentTimeMillis() < expiry.getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
