/*
 * Holds the inputs of a thumbnail lookup: the URI list, the query object, a Runner and a content
 * resolver, storing the list reference as given without copying it.
 */
package app.thumbnail;

import android.content.ContentResolver;

import com.google.common.reflect.z_2;

import java.util.ArrayList;
import java.util.List;

import n3.Runner;

public final class ThumbnailRequest {
    public final ThumbnailQuery querier;
    public final ContentResolver resolver;
    public final Runner runner;
    public final List uris;

    static {
        new z_2(27);
    }

    public ThumbnailRequest(ArrayList arrayList, ThumbnailQuery thumbnailQuery, Runner runner, ContentResolver contentResolver) {
        this.querier = thumbnailQuery;
        this.runner = runner;
        this.resolver = contentResolver;
        this.uris = arrayList;
    }
}
