/*
 * Opens a file in another app through an ACTION_VIEW intent, with the MIME type looked up from the
 * file extension.
 */
package com.selnodex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public final class OpenFileUtil {
    private OpenFileUtil() {
    }

    /**
     * 按扩展名的 MIME 类型交给其他应用打开；Android 7.0 起经 FileProvider（authority 为 包名 + ".fileprovider"）给出地址。
     * 没有能打开的应用时抛出 ActivityNotFoundException，由调用方提示。
     */
    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        // With no dot, lastIndexOf returns -1, so the whole name is used as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a non-activity context start the intent; the read grant lets the receiving
        // app open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
