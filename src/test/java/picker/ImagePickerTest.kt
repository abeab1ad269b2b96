/*
 * Runs ImagePickerActivity over an in-memory SQLite ContentProvider registered under the "media"
 * authority. The app's MediaStore queries then read three rows in two buckets that setUp inserts
 * through the ContentResolver. Each row URI also gets a supplier of PNG bytes, so opening it
 * yields a 40x30 image. Tests poll the main looper until the Epoxy models of the album and gallery
 * lists reach an expected state, then inspect them. They cover album counts, switching albums,
 * loading slots, staging of a chosen image for each feature, and whether sample images show
 * depending on the saved removal count.
 */
package picker

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.ImagePickerController
import ixvelio.app.remove.screen.restyle.RestyleActivity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.job
import models.AlbumModel_
import models.ImageModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.BitmapHandler

/** The image picker over a MediaStore provider that rows are inserted into through the ContentResolver. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only insert and query touch the table; update and delete always report 0 rows, and getType
     * always answers image/png.
     */
    class MediaProvider : ContentProvider() {
        // create(null) opens a database that lives only in memory. Columns use MediaStore's own
        // names, so the app's projections, selections and sort orders apply unchanged.
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (${Media._ID} INTEGER PRIMARY KEY, ${Media.BUCKET_ID} TEXT, ${Media.BUCKET_DISPLAY_NAME} TEXT, ${Media.DATE_ADDED} INTEGER)")
        }
        override fun onCreate() = true
        // Appends the new row id to the URI; the three rows get ids 1, 2 and 3 in insertion order.
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        // The URI is ignored, so every query reads the one images table, with no grouping.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            db.query("images", projection, selection, selectionArgs, null, null, sortOrder)
        override fun getType(uri: Uri) = "image/png"
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Before fun setUp() {
        // Registering under "media" makes Media.EXTERNAL_CONTENT_URI resolve to this provider.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Two rows in bucket 1 "Trips" and one in bucket 2 "Pets"; DATE_ADDED takes the index 0,
        // 1, 2.
        listOf("1" to "Trips", "1" to "Trips", "2" to "Pets").forEachIndexed { i, (bucket, name) ->
            val uri = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.BUCKET_ID, bucket); put(Media.BUCKET_DISPLAY_NAME, name); put(Media.DATE_ADDED, i)
            })!!
            // An empty 40x30 PNG, the size the staging test expects back.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The supplier builds a fresh stream on each open, since a stream can be read only
            // once.
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.toByteArray().inputStream() }
        }
    }

    @After fun tearDown() = stopKoin()

    private fun until(condition: () -> Boolean) {
        // 200 rounds of idle, check and a 25 ms sleep (about 5 s); the assert then fails with
        // "timed out".
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(25) }
        assertTrue("timed out", condition())
    }

    private fun launch(feature: String) = Robolectric.buildActivity(ImagePickerActivity::class.java,
        Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", feature)).setup().get()

    private fun models(activity: ImagePickerActivity, id: Int) =
        (activity.findViewById<EpoxyRecyclerView>(id).adapter as EpoxyControllerAdapter).copyOfModels

    /**
     * Includes sample images as well as gallery images.
     */
    private fun images(activity: ImagePickerActivity) = models(activity, R.id.rvGallery).filterIsInstance<ImageModel_>().map { it.imageUri }

    private fun galleryImages(activity: ImagePickerActivity) = images(activity).filter { it.scheme == "content" }

    @Test fun imagesAppearUnderTheirAlbum() {
        val activity = launch("REMOVAL")
        until { galleryImages(activity).size == 3 }
        val albums = models(activity, R.id.rvAlbum).filterIsInstance<AlbumModel_>().map { it.album }
        // The first album has a null name and counts all 3 images; Pets holds 1 and Trips 2, so
        // albums[1] is Pets and albums[2] is Trips.
        assertEquals(listOf(null to 3, "Pets" to 1, "Trips" to 2), albums.map { it.name to it.count })
        // Counts the view model scope's child jobs before any album switch, as the baseline for
        // the last assert.
        val caches = activity.viewModel.viewModelScope.coroutineContext.job.children.count()
        activity.onAlbumSelected(albums[2])
        until { galleryImages(activity).size == 2 }
        activity.onAlbumSelected(albums[1])
        until { galleryImages(activity).size == 1 }
        // Only Pets' row, id 3, remains after switching to Pets.
        assertEquals(listOf(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 3)), galleryImages(activity))
        // An earlier album's paging leaves nothing running behind the chosen one.
        assertEquals(caches, activity.viewModel.viewModelScope.coroutineContext.job.children.count())
    }

    @Test fun loadingSlotsAreDistinctFullRows() {
        val controller = ImagePickerController("REMOVAL", app, launch("REMOVAL"))
        // A null item makes buildItemModel return a loading slot for that position.
        val slots = (0..1).map { controller.buildItemModel(it, null) }
        assertNotEquals(slots[0].id(), slots[1].id())
        // spanSize receives a total of 3 columns, position 0 and 2 items; 3 means each slot fills
        // the row.
        assertEquals(listOf(3, 3), slots.map { it.spanSize(3, 0, 2) })
    }

    @Test fun choosingAnImageStagesItAndStartsTheFeaturesEditor() {
        for ((feature, editor) in listOf("REMOVAL" to EditPhotoActivity::class, "ENHANCE" to EnhanceImageActivity::class, "RESTYLE" to RestyleActivity::class)) {
            // Deletes any earlier staged original, so the size check below reads the file written
            // by this pick.
            File(BitmapHandler(app).getOriginalImagePath()).delete()
            val activity = launch(feature)
            until { galleryImages(activity).isNotEmpty() }
            activity.onImageChosen(galleryImages(activity).first(), false)
            var started: Intent? = null
            // Waits for a start-for-result; reading nextStartedActivityForResult also removes it.
            until { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
            assertEquals(editor.java.name, started!!.component!!.className)
            // The default of true makes a missing extra fail, so the extra must be present and
            // false.
            assertFalse(started!!.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", true))
            // inJustDecodeBounds reads only the dimensions, without decoding pixels.
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            File(BitmapHandler(app).getOriginalImagePath()).inputStream().use { BitmapFactory.decodeStream(it, null, size) }
            // The staged original keeps the source's 40x30 size.
            assertEquals(40 to 30, size.outWidth to size.outHeight)
            assertTrue(File(BitmapHandler(app).getPreviewImagePath()).isFile)
        }
    }

    @Test fun samplesGoOnceTheLimitIsReached() {
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // With 2 saved removals the list shows 3 sample images next to the 3 gallery ones.
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", 2).commit()
        val before = launch("REMOVAL")
        until { galleryImages(before).size == 3 }
        assertEquals(3, images(before).count { it.scheme == "android.resource" })
        // With 3 saved removals the samples are gone and only the 3 gallery images remain.
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", 3).commit()
        val after = launch("REMOVAL")
        until { galleryImages(after).size == 3 }
        assertEquals(3, images(after).size)
    }
}
