/*
 * Finds an image's thumbnail file path in MediaStore, using the last path segment of the given URI
 * as the image id and returning a cursor over the _data column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuerier implements ThumbnailQuery {
    public static final String[] projection = {"_data"};
    public final ContentResolver resolver;

    public ThumbnailQuerier(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        ContentResolver contentResolver = this.resolver;
        Uri uri2 = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] strArr = projection;
        return contentResolver.query(uri2, strArr, "kind = 1 AND image_id = ?", new String[]{lastPathSegment}, null);
    }
}
