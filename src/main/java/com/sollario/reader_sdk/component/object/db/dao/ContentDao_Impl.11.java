package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.db.Converters;

public final class ContentDao_Impl extends ContentDao {
  private final RoomDatabase __db;

  @Override
  public ReaderPage getPage(String editionGuid, String id) {
    final String _sql = "SELECT * FROM ReaderPage WHERE editionGuid=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (editionGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionGuid);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final ReaderPage _result;
      if (_cursor.moveToFirst()) {
        _result = new ReaderPage();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setLoadedSafely(_cursor.getInt(_cursorIndexOfLoadedSafely) != 0);
        _result.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.getString(_cursorIndexOfMediaObjects)));
        _result.setMediaObjectsFileName(_cursor.getString(_cursorIndexOfMediaObjectsFileName));
        _result.setMediaObjectsUrl(_cursor.getString(_cursorIndexOfMediaObjectsUrl));
        _result.setPageFileName(_cursor.getString(_cursorIndexOfPageFileName));
        _result.setPreview(_cursor.getInt(_cursorIndexOfPreview) != 0);
        _result.setSuggestDoublePageMode(_cursor.getInt(_cursorIndexOfSuggestDoublePageMode) != 0);
        _result.setThumbnailFileName(_cursor.getString(_cursorIndexOfThumbnailFileName));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setThumbsPageId(_cursor.getString(_cursorIndexOfThumbsPageId));
        _result.setViewId(_cursor.getString(_cursorIndexOfViewId));
        _result.setEditionGuid(_cursor.getString(_cursorIndexOfEditionGuid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPageCount(_cursor.getInt(_cursorIndexOfPageCount));
        _result.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
        _result.setParentPage(_cursor.getInt(_cursorIndexOfParentPage));
        _result.setPubGuid(_cursor.getString(_cursorIndexOfPubGuid));
        _result.setIosPid(_cursor.getString(_cursorIndexOfIosPid));
        _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setContentDir(_cursor.getString(_cursorIndexOfContentDir));
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setIsBookmarked(_cursor.getInt(_cursorIndexOfIsBookmarked) != 0);
        _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setPageType(_cursor.getString(_cursorIndexOfPageType));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setIsFromZip(_cursor.getInt(_cursorIndexOfIsFromZip) != 0);
        _result.setIsEncrypted(_cursor.getInt(_cursorIndexOfIsEncrypted) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReaderPage getPage(String editionGuid, int pageNum) {
    final String _sql = "SELECT * FROM ReaderPage WHERE editionGuid=? AND pageNum=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (editionGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionGuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final ReaderPage _result;
      if (_cursor.moveToFirst()) {
        _result = new ReaderPage();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setLoadedSafely(_cursor.getInt(_cursorIndexOfLoadedSafely) != 0);
        _result.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.getString(_cursorIndexOfMediaObjects)));
        _result.setMediaObjectsFileName(_cursor.getString(_cursorIndexOfMediaObjectsFileName));
        _result.setMediaObjectsUrl(_cursor.getString(_cursorIndexOfMediaObjectsUrl));
        _result.setPageFileName(_cursor.getString(_cursorIndexOfPageFileName));
        _result.setPreview(_cursor.getInt(_cursorIndexOfPreview) != 0);
        _result.setSuggestDoublePageMode(_cursor.getInt(_cursorIndexOfSuggestDoublePageMode) != 0);
        _result.setThumbnailFileName(_cursor.getString(_cursorIndexOfThumbnailFileName));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setThumbsPageId(_cursor.getString(_cursorIndexOfThumbsPageId));
        _result.setViewId(_cursor.getString(_cursorIndexOfViewId));
        _result.setEditionGuid(_cursor.getString(_cursorIndexOfEditionGuid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPageCount(_cursor.getInt(_cursorIndexOfPageCount));
        _result.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
        _result.setParentPage(_cursor.getInt(_cursorIndexOfParentPage));
        _result.setPubGuid(_cursor.getString(_cursorIndexOfPubGuid));
        _result.setIosPid(_cursor.getString(_cursorIndexOfIosPid));
        _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setContentDir(_cursor.getString(_cursorIndexOfContentDir));
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setIsBookmarked(_cursor.getInt(_cursorIndexOfIsBookmarked) != 0);
        _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setPageType(_cursor.getString(_cursorIndexOfPageType));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setIsFromZip(_cursor.getInt(_cursorIndexOfIsFromZip) != 0);
        _result.setIsEncrypted(_cursor.getInt(_cursorIndexOfIsEncrypted) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReaderPage getPage(String editionGuid, String pageType, String id) {
    final String _sql = "SELECT * FROM ReaderPage WHERE editionGuid=? AND pageType=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (editionGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionGuid);
    }
    _argIndex = 2;
    if (pageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageType);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final ReaderPage _result;
      if (_cursor.moveToFirst()) {
        _result = new ReaderPage();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setLoadedSafely(_cursor.getInt(_cursorIndexOfLoadedSafely) != 0);
        _result.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.getString(_cursorIndexOfMediaObjects)));
        _result.setMediaObjectsFileName(_cursor.getString(_cursorIndexOfMediaObjectsFileName));
        _result.setMediaObjectsUrl(_cursor.getString(_cursorIndexOfMediaObjectsUrl));
        _result.setPageFileName(_cursor.getString(_cursorIndexOfPageFileName));
        _result.setPreview(_cursor.getInt(_cursorIndexOfPreview) != 0);
        _result.setSuggestDoublePageMode(_cursor.getInt(_cursorIndexOfSuggestDoublePageMode) != 0);
        _result.setThumbnailFileName(_cursor.getString(_cursorIndexOfThumbnailFileName));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setThumbsPageId(_cursor.getString(_cursorIndexOfThumbsPageId));
        _result.setViewId(_cursor.getString(_cursorIndexOfViewId));
        _result.setEditionGuid(_cursor.getString(_cursorIndexOfEditionGuid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPageCount(_cursor.getInt(_cursorIndexOfPageCount));
        _result.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
        _result.setParentPage(_cursor.getInt(_cursorIndexOfParentPage));
        _result.setPubGuid(_cursor.getString(_cursorIndexOfPubGuid));
        _result.setIosPid(_cursor.getString(_cursorIndexOfIosPid));
        _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setContentDir(_cursor.getString(_cursorIndexOfContentDir));
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setIsBookmarked(_cursor.getInt(_cursorIndexOfIsBookmarked) != 0);
        _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setPageType(_cursor.getString(_cursorIndexOfPageType));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setIsFromZip(_cursor.getInt(_cursorIndexOfIsFromZip) != 0);
        _result.setIsEncrypted(_cursor.getInt(_cursorIndexOfIsEncrypted) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
