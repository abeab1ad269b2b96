/*
 * Both methods read MediaStore images through query, which filters by bucket unless the id is
 * ALL_PHOTOS_ID. It always sorts newest first. albums walks the whole cursor to count each bucket.
 * images returns one page of an album plus its total, which offset paging needs.
 */
package repository

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import gallery.Album
import gallery.GalleryImage

/** The device gallery (MediaStore) the image picker reads. */
class GalleryRepository(val context: Context) {

    /** Every album holding images, newest image first, after the all-photos album (id "", no name). */
    fun albums(): List<Album> {
        // Insertion order keeps albums in the order of their newest image.
        val buckets = LinkedHashMap<String, Pair<String?, Int>>()
        var total = 0
        query(arrayOf(MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME), ALL_PHOTOS_ID)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0) ?: continue
                    // A bucket's name comes from its first (newest) row; later rows only raise its
                    // count.
                    val (name, count) = buckets[id] ?: (cursor.getString(1) to 0)
                    buckets[id] = name to count + 1
                    total++
                }
            }
        return listOf(Album(ALL_PHOTOS_ID, null, total)) + buckets.map { (id, value) -> Album(id, value.first, value.second) }
    }

    /** The images of an album (all photos for ALL_PHOTOS_ID), newest first, from offset on, and the album's count. */
    fun images(albumId: String, offset: Int, limit: Int): Pair<List<GalleryImage>, Int> {
        val images = ArrayList<GalleryImage>()
        var total = 0
        query(arrayOf(MediaStore.Images.Media._ID), albumId)?.use { cursor ->
            total = cursor.count
            // An offset at or past the count fails here, giving an empty page with the total, e.g.
            // offset 40 of 35 images.
            if (cursor.moveToPosition(offset)) {
                do {
                    val id = cursor.getLong(0)
                    images += GalleryImage(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
                } while (images.size < limit && cursor.moveToNext())
            }
        }
        return images to total
    }

    private fun query(projection: Array<String>, albumId: String) = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        if (albumId == ALL_PHOTOS_ID) null else "${MediaStore.Images.Media.BUCKET_ID} = ?",
        if (albumId == ALL_PHOTOS_ID) null else arrayOf(albumId),
        "${MediaStore.Images.Media.DATE_ADDED} DESC",
    )

    companion object {
        const val ALL_PHOTOS_ID = ""
    }
}
