/*
 * Shows the staged preview, fetches the backend's style list into a chooser dialog, sends the
 * preview with the chosen style id, and shows and saves the returned picture. restyle feeds
 * applyStyle. applyStyle stores the result file in resultPath, which saveResult needs. Every
 * failure ends in the same message dialog.
 */
package ixvelio.app.remove.screen.restyle

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import api.callApiCatching
import base.BaseActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.launch
import network.restyle
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ResultViewModel

/** Restyle: the staged picture, a style to apply, the result and save. */
class RestyleActivity : BaseActivity() {

    override val viewModel: ResultViewModel by viewModel()
    private var resultPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restyle)
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves
        // the view empty.
        findViewById<ImageView>(R.id.ivPreview)
            .setImageBitmap(BitmapFactory.decodeFile(viewModel.bitmapHandler.getPreviewImagePath()))
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnRestyle).setOnClickListener { restyle() }
        findViewById<View>(R.id.btnSave).setOnClickListener { saveResult() }
    }

    /** Offers the backend's styles; the chosen one is applied to the staged picture. */
    private fun restyle() {
        lifecycleScope.launch {
            val styles = (callApiCatching { viewModel.call.getRestyleStyles().await() } as? CustomResult.Success)?.data?.styles
            // A failed call or an empty list shows the failure dialog instead of an empty chooser.
            if (styles.isNullOrEmpty()) return@launch showRestyleFailed()
            AlertDialog.Builder(this@RestyleActivity)
                .setItems(styles.map { it.name }.toTypedArray()) { _, which -> applyStyle(styles[which].id) }
                .show()
        }
    }

    private fun applyStyle(style: String) {
        showLoading(getString(R.string.restyle_loading))
        lifecycleScope.launch {
            val preview = File(viewModel.bitmapHandler.getPreviewImagePath())
            val image = (callApiCatching { viewModel.call.restyle(preview, style) } as? CustomResult.Success)?.data?.image
            // The loader is hidden whether or not an image came back, before the failure dialog
            // can appear.
            hideLoading()
            val file = image?.let { viewModel.bitmapHandler.saveBase64ToFile(it, "restyled_image.jpg") } ?: return@launch showRestyleFailed()
            resultPath = file.absolutePath
            findViewById<ImageView>(R.id.ivPreview).setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        }
    }

    private fun showRestyleFailed() = showMessageDialog(getString(R.string.banner_restyle_title), getString(R.string.enhance_restyle_failed)) {}

    private fun saveResult() {
        val bitmap = resultPath?.let { viewModel.bitmapHandler.loadBitmap(it) } ?: return
        viewModel.bitmapHandler.saveToGallery(bitmap, getString(R.string.app_name)) ?: return
        val prefs = getSharedPreferences("snap_edit", MODE_PRIVATE)
        // Home reads this count and hides its restyle "new" badge once the count is above 3.
        prefs.edit().putInt("SAVED_RESTYLE_IMAGE_COUNT", prefs.getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) + 1).apply()
        setResult(RESULT_OK)
        finish()
    }
}
