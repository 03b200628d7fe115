/*
 * Shows the app's own version name on the About screen. onCreate binds the layout, then init sets
 * up the toolbar and reads the installed package's info. versionName goes into tvUpdate, and
 * versionCode is only written to the log.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import cn.elvetec.commonlib.utils.Logg;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseRequestActivity {
    private ActivityAboutUsBinding binding;
    private String versionName;
    private int versionCode;

    private void init() {
        setToolBar();

        // Queries the package under this app's own name with no flags. On NameNotFoundException
        // the stack trace is printed and tvUpdate keeps the text from its layout.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            binding.tvUpdate.setText(versionName);
            Logg.d(TAG, Integer.toString(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the default title and shows the about_us string in the custom title view instead; the
     * back arrow acts like the back key.
     */
    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.about_us);

        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        init();
    }
}
