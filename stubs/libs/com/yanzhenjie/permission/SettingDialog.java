// Stand-in for AndPermission (com.yanzhenjie.permission): dialog whose button opens the app's page in the system settings.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {

    private final Context context;
    private final AlertDialog.Builder builder;

    SettingDialog(Context context) {
        this.context = context;
        // No title, message or buttons are set by default, unlike the real setting dialog, which
        // has default texts and buttons; as the dialog cannot be cancelled, it gets a button only
        // through setPositiveButton.
        this.builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public SettingDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SettingDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public SettingDialog setPositiveButton(String text) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        return this;
    }

    public void show() {
        builder.show();
    }
}
