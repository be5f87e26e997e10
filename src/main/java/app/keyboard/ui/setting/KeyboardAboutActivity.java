/*
 * Shows the about screen: a title, the installed version name, and two rows that start an email
 * chooser or open the terms page in a browser. The activity is its own click listener, and each
 * platform call that may fail is wrapped so that a failure leaves the screen as it is.
 */
package app.keyboard.ui.setting;

import a.keyboard.R;
import app.keyboard.ui.KeyboardBaseActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.view.RegularTextView;

public class KeyboardAboutActivity extends KeyboardBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_about_app);
        DrawableUtils.init(this);

        RegularTextView mtvLabel = (RegularTextView) findViewById(R.id.tv_label);
        mtvLabel.setText(R.string.vivi_about);

        findViewById(R.id.about_email).setOnClickListener(this);
        findViewById(R.id.about_service).setOnClickListener(this);

        try {
            TextView textView = (TextView) findViewById(R.id.about_version);
            // The version lookup uses this app's own package; any failure leaves the version text
            // as the layout defines it.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            textView.setText(info.versionName);
        } catch (Throwable ignore) {}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.about_email:
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle mail, and the
                    // recipient comes from the vivi_email_address string.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{getString(R.string.vivi_email_address)});
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch (Throwable ignore) {}
                break;

            case R.id.about_service:
                try {
                    Uri uri = Uri.parse("https://privacy.example/terms/home");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can open the link, the thrown exception is swallowed and the click
                    // does nothing.
                    startActivity(it);
                } catch (Throwable ignore) {
                }
                break;
        }
    }
}
