/*
 * Shows a full-screen result dialog after an image is saved: a preview of the image, its pixel and
 * file size, and share, home, new image, unlock and two suggested-tool actions. The host must set
 * the callbacks, imageUri, imageSize and selectedTool before the view is created, because
 * onViewCreated reads them once. Each navigation button runs its callback and then dismisses,
 * while closing by btnClose or by cancel runs onDismissAction. A cached native ad is consumed when
 * shown, since the shared reference is cleared afterwards.
 */
package app.ui.click

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import billing.PremiumManager
import coil.load
import repository.RemoteConfigRepository
import databinding.FragmentSaveFinishBinding
import extensions.hide
import extensions.show
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import java.io.FileNotFoundException
import java.text.DecimalFormat

class SaveFinishDialogFragment : DialogFragment() {

    @JvmField var onHomeAction: (() -> Unit)? = null
    var onNewImageAction: (() -> Unit)? = null
    var onUnlockProAction: (() -> Unit)? = null
    @JvmField var onDismissAction: (() -> Unit)? = null
    @JvmField var onToolSelected: ((BannerType) -> Unit)? = null
    var imageUri: Uri? = null
    var imageSize: Pair<Int, Int>? = null
    /**
     * The tool just used, which is left out of the suggestions.
     */
    var selectedTool: BannerType? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Pairs each suggestable tool with the icon and title shown on a suggestion button.
     */
    enum class BannerType(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int
    ) {
        REMOVE_OBJECTS(R.drawable.ic_remove_object, R.string.banner_removal_title),
        ENHANCE(R.drawable.ic_enhance_image, R.string.banner_enhance_title),
        RESTYLE(R.drawable.ic_restyle, R.string.banner_restyle_title);
    }

    /**
     * Returns the lazily inflated binding, so the layout is built on this first access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen and drops its default background so the layout alone
        // is visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Cancelling by back press or outside touch reports the same dismissal as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissAction?.invoke()
    }

    val binding: FragmentSaveFinishBinding by lazy {
        FragmentSaveFinishBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        // Lets the content draw under the status bar; the inset listener below then sizes the
        // spacer.
        binding.container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.container.setOnApplyWindowInsetsListener { _, insets ->
            // The layout draws behind the status bar, so the spacer view takes its height
            binding.statusBar.layoutParams.height = insets.systemWindowInsetTop
            insets
        }

        binding.btnClose.setOnClickListener {
            onDismissAction?.invoke()
            dismiss()
        }

        binding.vNew.setOnClickListener {
            onNewImageAction?.invoke()
            dismiss()
        }

        binding.tvShare.setOnClickListener {
            // Sharing does nothing without a saved URI; otherwise the chooser lets the user pick
            // the target app.
            imageUri?.let { uri ->
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(intent, null))
            }
        }
        binding.unlockPro.setOnClickListener {
            onUnlockProAction?.invoke()
        }

        imageUri?.let { uri ->
            binding.imgResult.load(uri)

            // Missing dimensions print as zero, so a null imageSize gives "0x0".
            val dimension = String.format("%dx%d", imageSize?.first ?: 0, imageSize?.second ?: 0)
            val contentResolver = requireContext().contentResolver
            // A missing file yields no descriptor, which becomes -1 below.
            val descriptor = try {
                contentResolver.openAssetFileDescriptor(uri, "r")
            } catch (e: FileNotFoundException) {
                null
            }
            // The descriptor is closed by use; an unknown length is also -1, so both cases reach
            // the fallback query.
            var fileSize = descriptor?.use { it.length } ?: -1L
            // Without a known length, content URIs may still report their size column
            if (fileSize == -1L && uri.scheme.equals("content", ignoreCase = false)) {
                // Falls back to -1 when the cursor is null, the column is absent or the read
                // fails.
                fileSize = contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_size")
                    if (columnIndex == -1) {
                        -1L
                    } else {
                        // On an empty cursor the read throws and the catch returns -1.
                        cursor.moveToFirst()
                        try {
                            cursor.getLong(columnIndex)
                        } catch (e: Throwable) {
                            -1L
                        }
                    }
                } ?: -1L
            }

            // Zero, negative or still unknown sizes show as "0".
            val fileSizeText = if (fileSize <= 0L) {
                "0"
            } else {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                val size = fileSize.toDouble()
                // The power of 1024 below the size picks the unit; for 1,536,000 bytes the log
                // ratio is about 2.05, so 2, and 1,536,000 / 1,048,576 ≈ 1.46 formats as "1.5 MB",
                // while 500 bytes gives 0 and "500 B".
                val digitGroups = (Math.log10(size) / Math.log10(1024.0)).toInt()
                DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
            }

            binding.tvOutputSize.text = getString(R.string.popup_saved_image_output_format, dimension, fileSizeText)
        }

        // The ad view starts hidden and is shown further down only if an ad is consumed.
        binding.miniNativeAd.hide()
        // The unlock option appears only for users without premium.
        binding.unlockPro.isVisible = !PremiumManager.isPremium()

        binding.btnHome.setOnClickListener {
            onHomeAction?.invoke()
            dismiss()
        }

        // The set keeps declaration order, so with ENHANCE selected the suggestions are
        // REMOVE_OBJECTS then RESTYLE.
        val lowerOption = setOf(
            BannerType.REMOVE_OBJECTS,
            BannerType.ENHANCE,
            BannerType.RESTYLE
        ).filter { it != selectedTool }

        // zip stops at the shorter list, so with no selectedTool only REMOVE_OBJECTS and ENHANCE
        // fill the two buttons.
        listOf(binding.suggestedTool1, binding.suggestedTool2).zip(lowerOption).forEach { (target, type) ->
            target.setText(type.titleRes)
            target.setDrawableRes(type.iconRes)
            target.setOnClickListener {
                onToolSelected?.invoke(type)
                dismiss()
            }
        }
        // A missing remote config counts as disabled.
        if (RemoteConfigRepository.getNativeAdsConfig()?.savedImagePopupEnabled == true) {
            AdsService.savedImageNativeAd?.let { ad ->
                binding.miniNativeAd.showNativeAd(ad)
                binding.miniNativeAd.show()
                // Cleared so the same ad is not shown again in a later dialog.
                AdsService.savedImageNativeAd = null
            }
        }

    }
}
