/*
 * Shows the staged preview in a before/after slider, sends it to the enhance backend at the tier
 * picked in a dialog, and saves the returned picture to the gallery. The Enhance button opens the
 * tier dialog. The dialog's choice runs enhance with pro true or false. A successful call stores
 * the result file in enhancedPath, which Save needs. The tutorial overlay holds two step views,
 * switched by showTutorial, onTutorialButtonClicked and hideTutorial.
 */
package ixvelio.app.remove.screen.enhance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.callApiCatching
import app.listeners.ActionClickListener
import app.listeners.ImageLoadLambda
import app.listeners.ProgressSyncRunnable
import app.listeners.ToolClickListener
import app.listeners.TutorialClickListener
import app.ui.click.PremiumTierDialogFragment
import base.BaseActivity
import extensions.hide
import extensions.show
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.launch
import network.Listener
import network.enhance
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ResultViewModel

/**
 * Enhance: the staged picture in the before/after slider, the tier choice (standard or pro), the
 * enhance call and save; a two-step tutorial (before/after, then the model choice).
 */
class EnhanceImageActivity : BaseActivity() {

    override val viewModel: ResultViewModel by viewModel()
    private lateinit var tutorialOverlay: View
    private lateinit var beforeAfterTutorial: View
    private lateinit var selectModelTutorial: View
    /**
     * Null until an enhance call returns an image that is written to a file. While it is null,
     * Save does nothing.
     */
    private var enhancedPath: String? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enhance_image)
        tutorialOverlay = findViewById(R.id.tutorialOverlay)
        beforeAfterTutorial = findViewById(R.id.beforeAfterTutorial)
        selectModelTutorial = findViewById(R.id.selectModelTutorial)

        val path = viewModel.bitmapHandler.getPreviewImagePath()
        findViewById<BeforeAfterImageSlider>(R.id.beforeAfterSlider).apply {
            // The same preview path is loaded once with the flag true and once with false, so
            // before any enhance both loads show the unedited picture.
            loadImage(path, true)
            loadImage(path, false)
        }

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnTutorial).setOnClickListener { showTutorial() }
        findViewById<View>(R.id.btnTutorialNext).setOnClickListener(ToolClickListener(this, 2))
        findViewById<View>(R.id.btnTutorialClose).setOnClickListener(ActionClickListener(this, 2))
        findViewById<View>(R.id.btnSelectModelClose).setOnClickListener(TutorialClickListener(this, 2))
        findViewById<View>(R.id.btnEnhance).setOnClickListener { showTierDialog() }
        findViewById<View>(R.id.btnSave).setOnClickListener { saveResult() }
    }

    private fun showTutorial() {
        // Resets to the first step each time, so a tutorial closed at the model step starts again
        // from the before/after step.
        tutorialOverlay.show()
        beforeAfterTutorial.show()
        selectModelTutorial.hide()
    }

    /** The before/after step is done: on to the model choice. */
    fun onTutorialButtonClicked() {
        beforeAfterTutorial.hide()
        selectModelTutorial.show()
    }

    fun hideTutorial() {
        tutorialOverlay.hide()
    }

    private fun showTierDialog() {
        val dialog = PremiumTierDialogFragment()
        // The listener is set before the dialog is shown. Standard maps to pro = false and pro
        // maps to pro = true.
        dialog.tierListener = object : PremiumTierDialogFragment.TierListener {
            override fun onStandardSelected() {
                enhance(false)
            }

            override fun onProSelected() {
                enhance(true)
            }
        }
        dialog.show(supportFragmentManager, "PremiumTierDialogFragment")
    }

    private fun enhance(pro: Boolean) {
        val slider = findViewById<BeforeAfterImageSlider>(R.id.beforeAfterSlider)
        val listener = object : Listener {
            // Wrapped in runOnUiThread so the loader is shown and hidden on the main thread,
            // whichever thread the call reports from.
            override fun onStart() = runOnUiThread { showLoading(getString(R.string.enhance_loading)) }
            override fun onFinish() = runOnUiThread { hideLoading() }
        }
        lifecycleScope.launch {
            val preview = File(viewModel.bitmapHandler.getPreviewImagePath())
            // A failed call, a result other than Success, or a missing data or image field all
            // give null here, which leads to the failure dialog below.
            val image = (callApiCatching { viewModel.call.enhance(preview, pro, listener) } as? CustomResult.Success)?.data?.image
            val file = image?.let { viewModel.bitmapHandler.saveBase64ToFile(it, "enhanced_image.jpg") }
            if (file == null) {
                showMessageDialog(getString(R.string.banner_enhance_title), getString(R.string.enhance_restyle_failed)) {}
                return@launch
            }
            // Set only on success, so a failed later try keeps the earlier result path.
            enhancedPath = file.absolutePath
            ImageLoadLambda(slider, file.absolutePath).invoke()
            // Posted to the slider so it runs on a later main-thread pass, after the load above
            // has been started.
            slider.post(ProgressSyncRunnable(slider))
        }
    }

    private fun saveResult() {
        // A missing result, an unreadable file or a null gallery save ends here silently: the
        // counter is unchanged and the screen stays open.
        val bitmap = enhancedPath?.let { viewModel.bitmapHandler.loadBitmap(it) } ?: return
        viewModel.bitmapHandler.saveToGallery(bitmap, getString(R.string.app_name)) ?: return
        val prefs = getSharedPreferences("snap_edit", MODE_PRIVATE)
        // Counts saved enhances in the shared "snap_edit" store. apply writes in the background.
        prefs.edit().putInt("SAVED_ENHANCE_IMAGE_COUNT", prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) + 1).apply()
        setResult(RESULT_OK)
        finish()
    }
}
