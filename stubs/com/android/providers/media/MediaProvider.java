// Stand-in for the system's media provider (another program: authority "media", MediaStore):
// keeps image rows (_data, mime_type, date_modified, ...) in an in-memory SQLite table and answers
// queries on any of its URIs with the given projection, selection and sort order. Register it for
// a run with Robolectric.buildContentProvider(MediaProvider.class).create("media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT,"
        + " date_modified INTEGER, date_added INTEGER, _display_name TEXT)");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, db.insert("images", null, values));
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return db.delete("images", selection, selectionArgs);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return db.update("images", values, selection, selectionArgs);
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
