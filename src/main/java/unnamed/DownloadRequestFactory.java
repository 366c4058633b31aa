/*
 * Wraps another SQLite open-helper factory so that each helper it creates is a Room
 * SQLiteCopyOpenHelper. That helper is built from the configuration's context, the stored key and
 * file, and the callback's schema version.
 */
package unnamed;

import java.io.File;

public class DownloadRequestFactory implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
    public final String cacheKey;
    public final File cacheFile;
    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate;

    public DownloadRequestFactory(String cacheKey, File cacheFile, androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate) {
        this.cacheKey = cacheKey;
        this.cacheFile = cacheFile;
        this.delegate = delegate;
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration args) {
        // The delegate's helper is created first, because the copy helper wraps it.
        androidx.sqlite.db.SupportSQLiteOpenHelper delegateRequest = delegate.create(args);
        return new androidx.room.SQLiteCopyOpenHelper(args.context, cacheKey, cacheFile, null, args.callback.version, delegateRequest);
    }
}
