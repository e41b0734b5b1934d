package com.fenvofen.hiyees.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents of the older screens. */
public class IntentUtil {

    private IntentUtil() {
    }

    /** Dials the number (the CALL_PHONE permission is asked for by the caller). */
    public static void phoneCallIntent(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
