/*
 * Each use gets a new compressor: the caller sets a listener and starts it. Start is signalled on
 * the calling thread, the work runs on the IO scheduler, and the URI string with the output path
 * arrives on the main thread. The work reads the bounds, subsamples by powers of two, scales to
 * fit, then lowers JPEG quality. Any exception in the work returns the source path.
 */
package com.selnodex.utils.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.selnodex.utils.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩：缩到不超过 maxWidth x maxHeight，再降低 JPEG 质量直到不超过 maxKB，输出到缓存目录。
 * 已在限度之内的图片不压缩。压缩在后台线程进行，两个回调都在主线程；不压缩或压缩失败时 outPath 为原图路径。
 */
public class LGImgCompressor {
    private CompressListener listener;

    /**
     * Returns a new object on each call, so listeners are not shared between compressions.
     */
    public static LGImgCompressor getInstance() {
        return new LGImgCompressor();
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param uri 图片的 Uri 字符串（如 file:///...）
     */
    public void starCompress(String uri, int maxWidth, int maxHeight, int maxKB) {
        // Copied so that a later withListener call does not redirect this run's callbacks.
        final CompressListener l = listener;
        if (l != null) {
            l.onCompressStart();
        }
        final String srcPath = Uri.parse(uri).getPath();
        // Resolved on the calling thread, before the work moves to IO.
        final File dir = ActivityUtils.getTopActivityOrApp().getCacheDir();
        Observable.fromCallable(() -> {
            try {
                return compress(srcPath, maxWidth, maxHeight, maxKB, dir);
            } catch (Exception e) {
                return srcPath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outPath -> {
                    if (l != null) {
                        l.onCompressEnd(new CompressResult(uri, outPath));
                    }
                });
    }

    private static String compress(String srcPath, int maxWidth, int maxHeight, int maxKB, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth > 0 && options.outWidth <= maxWidth && options.outHeight <= maxHeight && new File(srcPath).length() <= maxKB * 1024L) {
            return srcPath;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still reach a limit: 4000x3000 into
        // 1280x1280 stops at 2, decoding 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Then scales to fit exactly: 2000x1500 times 0.64 gives 1280x960; the scale never exceeds
        // 1, so small images are not enlarged.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality drops by 10 from 90 while the output is over the limit, and stops at 10 even if
        // still too large.
        while (bytes.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // Each run writes a new file with a unique name in the cache directory.
        File out = File.createTempFile("compress_", ".jpg", dir);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out.getPath();
    }

    public static class CompressResult {
        private final String srcPath;
        private final String outPath;

        CompressResult(String srcPath, String outPath) {
            this.srcPath = srcPath;
            this.outPath = outPath;
        }

        public String getSrcPath() {
            return srcPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult result);
    }
}
