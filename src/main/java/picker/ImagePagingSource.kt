package picker

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallery.GalleryImage

/** Pages the images of one album (newest first) out of the device gallery. */
class ImagePagingSource(
    private val viewModel: ImagePickerViewModel,
    private val albumId: String,
) : PagingSource<Int, GalleryImage>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GalleryImage> = try {
        // A null key is the first load, which starts at offset 0.
        val offset = params.key ?: 0
        val (images, total) = viewModel.loadImages(albumId, offset, params.loadSize)
        // With loadSize 30 at offset 60 of 75 images, 15 come back: prevKey 30, nextKey null,
        // itemsBefore 60, itemsAfter 0.
        LoadResult.Page(
            data = images,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (offset + images.size >= total) null else offset + images.size,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - offset - images.size),
        )
    } catch (e: Exception) {
        // A failed query becomes an error page instead of ending the load with an exception.
        LoadResult.Error(e)
    }

    /** Keys stay multiples of the page size, so a page loaded before another ends where that one starts. */
    override fun getRefreshKey(state: PagingState<Int, GalleryImage>): Int? =
        state.anchorPosition?.let { it - it % state.config.pageSize }
}
