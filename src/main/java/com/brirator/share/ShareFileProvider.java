/*
 * Serves files read-only through content URIs whose authority is the package name plus ".share"
 * and whose path is the file's absolute path. getUri builds such a URI and openFile turns its path
 * back into the same file, so the two must stay in step. Query, insert, delete and update do
 * nothing and return null or 0.
 */
package com.brirator.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 分享图片：content://<包名>.share/<文件路径>，只读。
 * 不导出，其他应用只能读取分享时授权给它的 Uri(Android 7 起不允许把 file:// Uri 交给其他应用)。
 */
public class ShareFileProvider extends ContentProvider {

    public static Uri getUri(String packageName, File file) {
        return new Uri.Builder().scheme("content").authority(packageName + ".share").path(file.getAbsolutePath()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the generic image type, whatever the file contains.
        return "image/*";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
