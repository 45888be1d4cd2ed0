/*
 * Hands a sentence to other apps: copyToClipboard puts it on the clipboard as plain text, and
 * shareToTranslators opens a share chooser that adds an explicit entry for each installed send
 * target whose package name contains "translate".
 */
package app.alarm;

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

public class ShareHelper {

    /**
     * @param activity Activity context
     * @param sentence message
     */
    public static void copyToClipboard(Activity activity, String sentence) {

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("translate", sentence);
        clipboard.setPrimaryClip(clip);

    }

    /**
     * @param activity Activity context
     * @param sentence message
     */
    public static void shareToTranslators(Activity activity, String sentence) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sentence);

        PackageManager pm = activity.getPackageManager();
        // With flags 0 this lists the activities that accept a plain-text ACTION_SEND.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, 0);

        List<LabeledIntent> intentList = new ArrayList<>();
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            // The match is a case-sensitive substring test on the package name, not on the app
            // label.
            if (packageName.contains("translate")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
                intent.putExtra(Intent.EXTRA_TEXT, sentence);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // LabeledIntent carries the target's own label and icon, so the chooser shows the
                // entry under that app's name.
                intentList.add(new LabeledIntent(intent, resInfo.activityInfo.packageName, resInfo.loadLabel(pm), resInfo.icon));
            }
        }

        LabeledIntent[] intentArray = intentList.toArray(new LabeledIntent[0]);
        Intent chooserIntent = Intent.createChooser(sendIntent, "Translate");
        // The filtered intents are shown alongside the chooser's normal send targets; when none
        // match, the array is empty and the chooser shows only the normal targets.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        activity.startActivity(chooserIntent);

    }

}
