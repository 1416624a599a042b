/*
 * Builds per-app directory paths on external storage: a cache directory, taken from the platform
 * when it offers one, and a temp directory under Android/data/<package>/temp that is created on
 * demand.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheDirs
{

    // {ExternalStorageDir}/Android/data/{package}/cache/
    public static File getCacheDirectory(Context context)
    {
        File result;
        try {
            // Can return null when shared storage is unavailable, and that null is passed on to
            // the caller.
            result = context.getExternalCacheDir();
        } catch (NoSuchMethodError ex) {
            // getExternalCacheDir() is missing on older platforms
            File dataDir = new File(Environment.getExternalStorageDirectory(),
                "Android/data");
            result = new File(dataDir,
                context.getPackageName() + "/cache/");
        }
        return result;
    }

    public static File getTempDirectory(Context context)
    {
        File dataDir = new File(Environment.getExternalStorageDirectory(),
            "Android/data");
        File directory = new File(dataDir,
            context.getPackageName() + "/temp/");
        // Its result is ignored, so the path comes back even when creation failed.
        directory.mkdirs();
        return directory;
    }

    }
