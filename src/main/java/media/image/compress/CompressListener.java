package media.image.compress;

import java.io.File;

/**
 * Hears how an ImageCompressor run goes: started, the compressed file, or the failure.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
