/*
 * Hands text to translation apps: one method puts it on the clipboard as plain text, and the other
 * opens a system chooser for sending the text, adding each installed send target whose package
 * name contains "translate" as an extra initial entry.
 */
package com.branetro.thaisentences.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class TranslateShare {

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("translate", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void shareToTranslate(Activity activity, String text) {
        // get share intents
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            // The match is a plain substring test on the package name, so any send-capable package
            // with "translate" anywhere in its name is included, and each matching activity gets
            // its own labeled entry.
            if (packageName.contains("translate")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                LabeledIntent result = new LabeledIntent(intent, resolveInfo.activityInfo.packageName, resolveInfo.loadLabel(pm), resolveInfo.icon);
                intentList.add(result);
            }
        }


        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[0]);
        // The chooser still wraps the generic send intent, so all text targets appear too; the
        // labeled translate intents are shown first through EXTRA_INITIAL_INTENTS.
        Intent openInChooser = Intent.createChooser(sendIntent, "Translate");
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        activity.startActivity(openInChooser);
    }
}
