/*
 * A translucent dialog that previews a sticker file with Glide and lets the user share it. Three
 * buttons are tied to fixed package names, and each one's row is made visible only if that package
 * is installed; tapping one sends the file through shareToApp. The fourth button passes the file
 * to ActivityUtils.shareFile, and the close button goes through ShareDialogDismissListener.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class StickerShareDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Set once in the constructor; the preview and every share use this file.
     */
    private File file;

    public StickerShareDialog(Context context, File file) {
        super(context, R.style.Dialog_Translucent);
        this.file = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sticker_add_share);

        final ImageView MainImage = (ImageView) findViewById(R.id.sticker_add_dialog_share_main_image_view);

        Glide.with(getContext()).load(file).into(MainImage);

        ImageView closeBtn = (ImageView) findViewById(R.id.sticker_sdd_dialog_share_close_image_view);
        closeBtn.setOnClickListener(new ShareDialogDismissListener(this));

        ImageView fbBtn = (ImageView) findViewById(R.id.sticker_add_share_icon1_btn_image_view);
        ImageView whatsappBtn = (ImageView) findViewById(R.id.sticker_add_share_icon2_btn_image_view);
        ImageView snapchatBtn = (ImageView) findViewById(R.id.sticker_add_share_icon3_btn_image_view);
        ImageView moreBtn = (ImageView) findViewById(R.id.sticker_add_share_icon4_btn_image_view);

        // Rows are only ever switched to VISIBLE here; a row whose package is missing keeps
        // whatever visibility the layout gives it.
        if (DrawableUtils.isAppInstalled("com.facebook.orca")) {
            findViewById(R.id.share_icon1).setVisibility(View.VISIBLE);
        }

        if (DrawableUtils.isAppInstalled("com.whatsapp")) {
            findViewById(R.id.share_icon2).setVisibility(View.VISIBLE);
        }

        if (DrawableUtils.isAppInstalled("com.snapchat.android")) {
            findViewById(R.id.share_icon3).setVisibility(View.VISIBLE);
        }

        // All four buttons get this listener whether or not their row is shown; onClick tells them
        // apart by view id.
        fbBtn.setOnClickListener(this);
        whatsappBtn.setOnClickListener(this);
        snapchatBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sticker_add_share_icon1_btn_image_view:
                shareToApp("com.facebook.orca");
                break;
            case R.id.sticker_add_share_icon2_btn_image_view:
                shareToApp("com.whatsapp");
                break;
            case R.id.sticker_add_share_icon3_btn_image_view:
                shareToApp("com.snapchat.android");
                break;
            case R.id.sticker_add_share_icon4_btn_image_view:
                Context context = getContext();
                ActivityUtils.shareFile(context, file);
                break;
            default:
                break;
        }
    }

    private void shareToApp(String packageName) {
        Context context = getContext();
        String filePath = file.getPath();

        // An empty path or package name ends the share without starting anything.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(packageName)) {
            return;
        }

        // Only an activity listed by ActivityUtils.getShareApps can receive the file; if none
        // matches packageName, the loop ends without launching anything.
        List<ResolveInfo> shareAppList = ActivityUtils.getShareApps(context);
        if (DrawableUtils.isEmpty(shareAppList)) {
            return;
        }

        for (ResolveInfo rio : shareAppList) {
            if (rio.activityInfo.packageName.equals(packageName)) {
                // 生成URI
                File file = new File(filePath);
                // The file is passed as a FileProvider content URI under the file_authority string
                // rather than as a path; getUriForFile throws if no provider with that authority
                // covers the file.
                Uri uri = FileProvider.getUriForFile(context,
                        context.getString(R.string.file_authority),
                        file);

                // 打开指定App分享Image
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                sendIntent.setPackage(packageName);
                // Setting the component selects the exact activity found in the list, so no
                // chooser appears.
                sendIntent.setComponent(
                        new ComponentName(rio.activityInfo.packageName,
                                rio.activityInfo.name));
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sendIntent);
                // Stops at the first matching activity, so a package with several share activities
                // uses whichever one getShareApps lists first.
                break;
            }
        }
    }
}
