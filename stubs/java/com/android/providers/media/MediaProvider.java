/*
 * Stand-in for the device's MediaStore and picked-document provider (authority "media"), for runs
 * under Robolectric, which has none. Rows live in memory; each row's file lies under external
 * storage at relative_path/_display_name. Selections of the form "column = ?" are supported.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_display_name", "_data", "_size", "mime_type", "relative_path"};

    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        if (!row.containsKey("_display_name")) {
            row.put("_display_name", id + ".jpg");
        }
        if (!row.containsKey("relative_path")) {
            row.put("relative_path", Environment.DIRECTORY_PICTURES);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), row.getAsString("relative_path"));
        folder.mkdirs();
        row.put("_data", new File(folder, row.getAsString("_display_name")).getPath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : find(uri, selection, selectionArgs)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = "_size".equals(columns[i]) ? new File(row.getAsString("_data")).length() : row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> matches = find(uri, selection, selectionArgs);
        for (ContentValues row : matches) {
            row.putAll(values);
        }
        return matches.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> matches = find(uri, selection, selectionArgs);
        for (ContentValues row : matches) {
            new File(row.getAsString("_data")).delete();
        }
        rows.removeAll(matches);
        return matches.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> matches = find(uri, null, null);
        return matches.size() == 1 ? matches.get(0).getAsString("mime_type") : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> matches = find(uri, null, null);
        if (matches.size() != 1) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(matches.get(0).getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    /** The rows that the uri's id (when it ends in one) and the selection match. */
    private List<ContentValues> find(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        boolean byId = last != null && last.matches("\\d+");
        // Only the column before the first "=" and selectionArgs[0] are used, and further
        // conditions are ignored, whereas the device's provider runs the whole selection as SQL.
        String column = selection == null ? null : selection.split("=")[0].trim();
        List<ContentValues> matches = new ArrayList<>();
        for (ContentValues row : rows) {
            if ((!byId || last.equals(row.getAsString("_id")))
                    && (column == null || selectionArgs[0].equals(row.getAsString(column)))) {
                matches.add(row);
            }
        }
        return matches;
    }
}
