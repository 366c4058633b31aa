// Stand-in for the device's media index (Android's MediaStore provider, authority "media"), which
// Robolectric lacks. It answers image queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI from
// the files under Pictures/<bucket>/ of the external storage, selected by "bucket_display_name = ?",
// in the columns the album asks for. Under Robolectric, register it before the query runs:
//   ProviderInfo info = new ProviderInfo(); info.authority = "media";
//   Robolectric.buildContentProvider(MediaProvider.class).create(info);
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers only bucket-name image queries on the external images URI, from a name-ordered scan of
 * the Pictures subfolders, and ignores sortOrder; the platform's media provider reads its own
 * database and accepts other queries.
 */
public class MediaProvider extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (selection == null || !selection.replace(" ", "").equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?")) {
            throw new IllegalArgumentException("Unsupported selection " + selection);
        }
        String bucket = selectionArgs[0];
        String[] columns = projection == null ? COLUMNS : projection;
        for (String column : columns) {
            if (!Arrays.asList(COLUMNS).contains(column)) {
                throw new IllegalArgumentException("no such column: " + column);
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        File[] buckets = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (buckets == null) {
            return cursor;
        }
        Arrays.sort(buckets);
        long id = 0;
        for (File dir : buckets) {
            File[] files = dir.listFiles();
            if (!dir.isDirectory() || files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File file : files) {
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                if (!file.isFile() || mime == null || !mime.startsWith("image/")) {
                    continue;
                }
                // Ids count images across all buckets before the bucket filter, so with two images
                // in Pictures/A the first image of Pictures/B gets id 3.
                id++;
                if (!bucket.equals(dir.getName())) {
                    continue;
                }
                List<Object> values = Arrays.asList(id, dir.getName(), file.getName(), file.getAbsolutePath());
                List<Object> row = new ArrayList<>();
                for (String column : columns) {
                    row.add(values.get(Arrays.asList(COLUMNS).indexOf(column)));
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes always throw here; the platform provider accepts them.
        throw new UnsupportedOperationException("read-only media index");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media index");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media index");
    }
}
