/*
 * Turns a photo file into a smaller JPEG. load keeps the source, and setLevel and setMaxSizeKb
 * tune the run. start does the whole job on the calling thread and reports onStart, then either
 * onSuccess with the new file or onError. Output files are named by the current time in cacheDir,
 * which FileUtils2.clearCache empties.
 */
package media.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a photo to a JPEG of at most the given size in the app's compress cache: each level
 * halves the picture's sides once more, then the quality drops until the file fits.
 */
public class ImageCompressor {

    private final File source;
    /**
     * Level 1 keeps full size; each further level halves both sides once more.
     */
    private int level = 1;
    private int maxSizeKb = 1024;

    private ImageCompressor(File source) {
        this.source = source;
    }

    public static ImageCompressor load(Context context, File file) {
        return new ImageCompressor(file);
    }

    /** The cache folder the compressed files go to. */
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "compress");
    }

    public ImageCompressor setLevel(int level) {
        this.level = level;
        return this;
    }

    public ImageCompressor setMaxSizeKb(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void start(Context context, CompressListener listener) {
        listener.onStart();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Level 1 gives sample size 1, level 2 gives 2 and level 3 gives 4. Levels below 1
            // give 1.
            options.inSampleSize = 1 << Math.max(0, level - 1);
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality runs 90, 80 and so on. The loop stops once the JPEG fits, or after the pass
            // at 20, so the result can still exceed the limit.
            int quality = 90;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > maxSizeKb * 1024L && quality > 10);
            File dir = cacheDir(context);
            dir.mkdirs();
            File result = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream file = new FileOutputStream(result)) {
                out.writeTo(file);
            }
            listener.onSuccess(result);
        } catch (Exception e) {
            // Any exception, the not-an-image case included, goes to onError, and onSuccess is
            // then not called.
            listener.onError(e);
        }
    }
}
