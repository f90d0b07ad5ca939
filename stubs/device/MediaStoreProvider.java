// Stand-in for the device's media store (authority "media"): answers MediaStore.Images queries from the
// picture files in the public Pictures folder and its sub-folders (the bucket is the folder name). Each
// query lists the folder anew, so saved and deleted files show at once.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class MediaStoreProvider extends ContentProvider {
    private final HashMap<String, Long> ids = new HashMap<>();
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _display_name TEXT, _data TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPath().startsWith("/external/images/media")) return null;
        db.delete("images", null, null);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        addPictures(pictures);
        File[] folders = pictures.listFiles(File::isDirectory);
        if (folders != null) for (File folder : folders) addPictures(folder);

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        if (uri.getPathSegments().size() > 3) builder.appendWhere("_id = " + Long.parseLong(uri.getLastPathSegment()));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder == null ? "_id" : sortOrder);
    }

    private void addPictures(File folder) {
        File[] files = folder.listFiles(f -> f.isFile() && f.getName().matches("(?i).+\\.(png|jpe?g|webp|gif)"));
        if (files == null) return;
        Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified() ? Long.compare(a.lastModified(), b.lastModified()) : a.compareTo(b));
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (!ids.containsKey(path)) ids.put(path, ids.size() + 1L);
            ContentValues row = new ContentValues();
            row.put("_id", ids.get(path));
            row.put("bucket_display_name", folder.getName());
            row.put("_display_name", file.getName());
            row.put("_data", path);
            db.insert("images", null, row);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The platform media store gives an item's MIME type here; this stub always answers null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes always throw here, where the platform media store accepts inserts, updates and
        // deletes through a ContentResolver.
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }
}
