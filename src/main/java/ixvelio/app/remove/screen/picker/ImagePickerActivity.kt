/*
 * Lets the user pick a photo from a device album or from the camera, then hands it to the removal,
 * enhance or restyle flow. onCreate wires two controllers to the album list and the image grid,
 * starts album collection through setupLoader and asks for the storage permission. Albums flow
 * from the view model into the album list, and the first album, or one the user taps, drives
 * startLoadImages, which pages that album's images into the grid. A chosen or captured image
 * passes through onImageChosen, sometimes behind an interstitial ad, to deliverImage, which either
 * returns it to the caller or passes it to the view model. binding exists only between onCreate
 * and onDestroy, and most methods dereference it with !!.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceUtils
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import config.RemoteConfig
import databinding.ActivityImagePickerBinding
import dialog.PermissionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import gallery.Album
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.ImagePagingSource
import picker.ImagePickerViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import timber.log.Timber
import java.io.File
import java.io.IOException

class ImagePickerActivity : BaseActivity(), ImagePickerController.ImagePickerListener,
    AlbumPickerController.OnAlbumSelectedListener {

    /**
     * Set in onCreate and nulled in onDestroy; bindNativeAd is the only method here that checks
     * for null before using it, since an ad can arrive late.
     */
    private var binding: ActivityImagePickerBinding? = null
    /**
     * The coroutine paging the current album into the grid; startLoadImages cancels and replaces
     * it on each album change.
     */
    private var loadImagesJob: Job? = null
    /**
     * The coroutine that collects albums from the view model, created inside setupLoader's
     * lifecycle block.
     */
    private var setupJob: Job? = null
    /**
     * Built on the first denial and reused on later ones; a grant dismisses it and clears the
     * field.
     */
    private var permissionLauncher: PermissionDialog? = null

    private lateinit var constraintSet: ConstraintSet
    private lateinit var imagePickerController: ImagePickerController
    private lateinit var albumPickerController: AlbumPickerController

    override val viewModel: ImagePickerViewModel by viewModel()

    // From Android 13 on the gallery is read with READ_MEDIA_IMAGES; WRITE_EXTERNAL_STORAGE is never granted there.
    private val storagePermission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Read once from the FEATURE extra, defaulting to "REMOVAL". It gates the interstitial in
     * onImageChosen and picks the view model call in deliverImage, where any value other than
     * ENHANCE or REMOVAL goes to restyle.
     */
    private val imagePickerType by lazy { intent.getStringExtra("FEATURE") ?: "REMOVAL" }

    /**
     * On RESULT_OK the camera has written into the file made in onCameraRequested, which the view
     * model holds as cameraFile. A cancelled capture or a null cameraFile delivers nothing.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.cameraFile?.let { file -> deliverImage(file.toUri()) }
            }
        }

    /**
     * Editor screens return through this launcher, and a successful result makes the grid reload
     * its paged data.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                imagePickerController.refresh()
            }
        }

    /**
     * Each open method runs prepareLaunch, then starts its screen with the sample flag through
     * resultLauncher, so an OK result refreshes the grid.
     */
    override fun openEditor() {
        prepareLaunch()
        val i = Intent(this, EditPhotoActivity::class.java)
        i.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(i)
    }

    override fun openEnhance() {
        super.openEnhance()
        prepareLaunch()
        val i = Intent(this, EnhanceImageActivity::class.java)
        i.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(i)
    }

    override fun openRestyle() {
        super.openRestyle()
        prepareLaunch()
        val i = Intent(this, RestyleActivity::class.java)
        i.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(i)
    }

    override fun onPremiumClicked() {
        openPremium()
    }

    /**
     * Rotates the toggle icon half a turn about its center over 200 ms, and fillAfter keeps the
     * final angle. Opening turns it from 0 to -180 degrees and closing turns it back, so the icon
     * stays flipped while the album list is open.
     */
    fun setAlbumVisible(visible: Boolean) {
        binding!!.layoutAlbum.isVisible = visible
        val startDegree = if (visible) 0f else -180f
        val endDegree = if (visible) -180f else 0f
        val toggleAnim = RotateAnimation(
            startDegree,
            endDegree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 200
            fillAfter = true
        }
        binding!!.ivToggle.startAnimation(toggleAnim)
    }

    /**
     * The flag is stored first because deliverImage reads it, and with an ad shown that call may
     * only happen in the ad callback.
     */
    override fun onImageChosen(uri: Uri, isSampleImage: Boolean) {
        this.isSampleImage = isSampleImage
        // Compares the session counter in the "snap_edit" preferences (default 0) with the remote
        // hideAdsAfterSession, or 3 when that is null. With counter 2 and no remote value, 2 < 3
        // allows ads; with counter 3 it does not.
        fun canShowAds(): Boolean {
            val instance = IxveLioApplication.instance
            val sessionAfterShowAdsOnImagePicker = instance.getSharedPreferences(
                "snap_edit",
                Context.MODE_PRIVATE
            ).getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0)
            return (sessionAfterShowAdsOnImagePicker <
                    (RemoteConfig.adsConfig().hideAdsAfterSession ?: 3))
        }

        // Only REMOVAL pickers can get the interstitial, and only when the remote flag is on and
        // the session limit allows it. Otherwise the image is delivered at once.
        if (RemoteConfig.adsConfig().interstitialAdsSelectRemoveObjectImageEnabled &&
            imagePickerType == "REMOVAL" && canShowAds()
        ) {
            AdsService.show(this@ImagePickerActivity, AdsService.AdsPosition.ON_REMOVE) {
                deliverImage(uri)
            }
        } else {
            deliverImage(uri)
        }
    }

    /**
     * Closes the overlay, points the grid at the album, shows its name and restarts paging for it.
     */
    override fun onAlbumSelected(album: Album) {
        setAlbumVisible(false)
        imagePickerController.setAlbum(album)
        binding!!.tvTitle.text = album.displayName
        startLoadImages(album)
    }

    /**
     * The cameraOpened flag is set even when no camera app resolves and the method returns early.
     */
    override fun onCameraRequested() {
        AdsService.cameraOpened = true
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) == null) {
            return
        }

        // If the temp file cannot be created, the error is logged and the camera is not opened.
        val imageFile: File = try {
            viewModel.createCameraFile()
        } catch (e: IOException) {
            Timber.tag("LogService").e(e, "Unable to create camera temp file")
            return
        }

        // Passing this URI as EXTRA_OUTPUT makes the camera write the full image into imageFile,
        // which cameraLauncher later reads back through viewModel.cameraFile.
        val imageUri = DeviceUtils.getFileUri(this, imageFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        cameraLauncher.launch(intent)
    }

    /**
     * With the album overlay open, back only closes it; a second press logs the event and leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (binding!!.layoutAlbum.isVisible) {
            setAlbumVisible(false)
            return
        }
        Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", Bundle())
        super.onBackPressed()
    }

    private fun setupLoader() {
        if (setupJob?.isCancelled == true) {
            setupJob?.cancel()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Restart an existing job that is neither cancelled nor active instead of launching a new one
                if (setupJob != null && setupJob?.isCancelled != true) {
                    if (setupJob?.isActive != true) {
                        setupJob?.start()
                        return@repeatOnLifecycle
                    }
                }
                // Every album emission rebuilds the album list and resets the grid to the first
                // album, so a later emission also replaces an album the user had picked.
                setupJob = launch {
                    viewModel.albumsFlow().collect {
                        albumPickerController.setAlbum(it)
                        albumPickerController.requestModelBuild()
                        // An empty album list skips only this emission, after the album list has
                        // been updated.
                        val defaultAlbum = it.firstOrNull() ?: return@collect
                        startLoadImages(defaultAlbum)
                        imagePickerController.setAlbum(defaultAlbum)
                    }
                }
            }
        }
        // If a native ad is already cached it is bound at once, and a new IMAGE_PICKER load is
        // requested with no callback. Otherwise the load binds the ad when it arrives.
        if (RemoteConfig.nativeAdsConfig()?.imagePickerEnabled == true) {
            when (val nativeAd = AdsService.nativeAd) {
                null -> AdsService.load(AdsService.AdsPosition.IMAGE_PICKER) { bindNativeAd(it) }
                else -> {
                    bindNativeAd(nativeAd)
                    AdsService.load(AdsService.AdsPosition.IMAGE_PICKER, null)
                }
            }
        }
    }

    /**
     * Returns if the screen is already destroyed. The asset views are registered on the ad view
     * and filled before setNativeAd is called.
     */
    private fun bindNativeAd(nativeAd: NativeAd) {
        binding ?: return
        val adView = binding!!.adView.root
        adView.headlineView = binding!!.adView.tvHeadline
        adView.bodyView = binding!!.adView.tvBody
        adView.callToActionView = binding!!.adView.btnAction
        adView.iconView = binding!!.adView.imvIcon
        binding!!.adView.groupContent.isVisible = true
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        adView.setNativeAd(nativeAd)
    }

    private fun startLoadImages(album: Album) {
        // The previous album's lifecycle collector stops, so only the chosen album feeds the grid.
        loadImagesJob?.cancel()
        loadImagesJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each STARTED cycle builds a new Pager for this album; the paged data is cached
                // in this collector's scope, so the cache ends with the collector.
                launch {
                    // Pages of 50, with an initial load of 50. Placeholders let the grid hold
                    // empty slots for unloaded items when the source reports counts.
                    Pager(
                        config = PagingConfig(
                            pageSize = 50,
                            enablePlaceholders = true,
                            initialLoadSize = 50
                        ),
                        pagingSourceFactory = {
                            ImagePagingSource(viewModel, album.albumId)
                        }
                    ).flow.cachedIn(this).collect {
                        imagePickerController.submitData(it)
                    }
                }
            }
        }
    }

    /**
     * When the caller asked for a result with SHOULD_SEND_RESULT, the URI and sample flag go back
     * as RESULT_OK and the picker closes. Otherwise the view model handles the image by picker
     * type.
     */
    private fun deliverImage(uri: Uri) {
        if (intent.getBooleanExtra("SHOULD_SEND_RESULT", false)) {
            val intent = Intent()
            intent.data = uri
            intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            when (imagePickerType) {
                "ENHANCE" -> viewModel.selectImageForEnhance(uri)
                "REMOVAL" -> viewModel.selectImageForRemoval(uri)
                else -> viewModel.selectImageForRestyle(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())
        setContentView(binding!!.root)
        constraintSet = ConstraintSet().apply { clone(binding!!.root) }
        imagePickerController =
            ImagePickerController(imagePickerType, applicationContext, this@ImagePickerActivity)
        albumPickerController = AlbumPickerController().also { it.setListener(this) }
        binding!!.rvGallery.apply {
            setController(imagePickerController)
            setItemSpacingRes(R.dimen.space_tiny)
            // The image grid has three columns.
            setLayoutManager(GridLayoutManager(this@ImagePickerActivity, 3))
        }
        binding!!.rvAlbum.apply {
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            setController(albumPickerController)
        }
        binding!!.layoutSelectedAlbum.setOnClickListener {
            setAlbumVisible(!binding!!.layoutAlbum.isVisible)
        }
        binding!!.layoutAlbum.setOnClickListener {
            setAlbumVisible(false)
        }
        binding!!.ibBack.setOnClickListener { onBackPressed() }
        // The grid is made invisible, keeping its layout space, only when loading has finished,
        // the end is reached and no items exist, as for an empty album. Any other state shows it.
        imagePickerController.addLoadStateListener {
            if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached &&
                imagePickerController.adapter.itemCount < 1
            ) {
                binding!!.rvGallery.isInvisible = true
            } else {
                binding!!.rvGallery.isVisible = true
            }
        }
        // The native ad container is shown only when the remote config enables image picker ads.
        binding!!.adView.root.isVisible = RemoteConfig.nativeAdsConfig()?.imagePickerEnabled == true
        // Album collection starts before the permission check, so it runs whether or not access is
        // already granted.
        setupLoader()
        // The permission request runs only when storagePermission is not yet granted.
        if (ContextCompat.checkSelfPermission(
                this,
                storagePermission
            ) !=
            PERMISSION_GRANTED
        ) {
            Dexter.withContext(this)
                .withPermission(storagePermission)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        permissionLauncher?.dismiss()
                        permissionLauncher = null
                    }

                    // A denial builds the dialog once and shows it only if it is not already
                    // visible.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (permissionLauncher == null) {
                            permissionLauncher =
                                PermissionDialog(this@ImagePickerActivity, R.drawable.img_album_permission_fragment)
                            permissionLauncher?.setTitles(
                                R.string.mess_album_permission_title,
                                R.string.mess_album_permission_content
                            )
                        }
                        if (permissionLauncher?.isVisible() == false) {
                            permissionLauncher?.show()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Continuing the request lets the system prompt appear instead of treating
                        // the rationale case as a denial.
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * binding is cleared after super.onDestroy, and bindNativeAd's null check covers ad callbacks
     * that arrive afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
