package app.storage;

import java.io.File;

/**
 * A storage directory with its total and available size in bytes.
 */
public class StorageInfo {
    /**
     * Every field starts null or zero until the caller sets it.
     */
    public File directory;
    public long totalBytes;
    public long availableBytes;
}
