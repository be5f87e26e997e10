/*
 * A clickable text span that opens a fixed web address in whatever app handles ACTION_VIEW, then
 * sets LinkMovementMethod on its text view.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class WebsiteLinkSpan extends ClickableSpan {
    final GuideThemeActivity activity;
    final TextView textView;

    WebsiteLinkSpan(final GuideThemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(@NonNull View widget) {
        try {
            String url = "https://support.example/";
            Intent intent = new Intent();
            // An implicit ACTION_VIEW intent lets the system choose the app that opens the
            // address.
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            activity.startActivity(intent);
            // Reached only if startActivity succeeds; when no app handles the intent, the
            // exception skips this line.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Errors are only printed; the user sees no message and the click does nothing else.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
