/*
 * Runs the photo editor by wiring the tool panel and the drawing pad to EditPhotoViewModel. The
 * view model's flows drive the screen: coroutines in lifecycleScope collect the preview, the
 * detected objects, the erased ids, errors and screen states, and mirror them onto the pad's mask
 * layer and into dialogs. The activity calls back into the model for the scan, erases, reverts and
 * saves. The undo and redo buttons are recomputed from both the pad's stroke history and the
 * model's edit history after each change.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.listeners.EditorBackClickListener
import app.listeners.RedoClickListener
import app.listeners.UndoClickListener
import app.ui.click.MiscClickListener
import app.ui.click.MultiActionClickListener
import app.ui.click.SaveFinishDialogFragment
import app.ui.click.ShareClickListener
import app.ui.click.TierSelectDialogFragment
import base.BaseActivity
import billing.PurchaseManager
import databinding.EditPhotoBinding
import databinding.EditorPanelBinding
import editor.EditPhotoViewModel
import editor.ImageQuality
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import event.EditorEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditToolsView
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ScreenState

/**
 * The editor: the staged picture on the drawing pad, the tool panel, undo and redo (strokes first,
 * then the model history), revert, the tutorials and save.
 */
class EditPhotoActivity : BaseActivity() {

    override val viewModel: EditPhotoViewModel by viewModel()
    lateinit var binding: EditPhotoBinding
    /**
     * Stays null until onCreate inflates the panel, so the tutorial methods reach it through safe
     * calls and do nothing before then.
     */
    @JvmField var panelBinding: EditorPanelBinding? = null

    /** Whether the user is subscribed; revert is a subscriber feature. */
    class SubscriptionState(val isSubscribed: Boolean)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The panel is attached straight into panelContainer, so the returned binding is kept only
        // to reach the panel's views.
        val panel = EditorPanelBinding.inflate(layoutInflater, binding.panelContainer, true)
        panelBinding = panel

        binding.btnBack.setOnClickListener(EditorBackClickListener(this, 2))
        binding.btnUndo.setOnClickListener(UndoClickListener(this, 2))
        binding.btnRedo.setOnClickListener(RedoClickListener(this, 2))
        binding.btnRevert.setOnClickListener(MultiActionClickListener(this, 1))
        binding.btnTutorial.setOnClickListener(MiscClickListener(this, 2))
        binding.btnSave.setOnClickListener { showTierDialog() }
        panel.btnAiTutorialDismiss.setOnClickListener(ShareClickListener(this, 2))
        panel.btnBrushTutorialDismiss.setOnClickListener { panel.brushTutorialOverlay.hide() }
        // The AI tutorial hint shows until its tutorial has been opened once (MiscClickListener 2).
        panel.aiTutorialView?.isVisible =
            !getSharedPreferences("snap_edit", MODE_PRIVATE).getBoolean("SHOWN_AI_TUTORIAL", false)

        val tools = binding.editToolsView
        val pad = binding.drawingLayout
        // Seeded from the panel's starting mode because EditToolsView already reported its first
        // mode in its constructor, while onModeChanged was still null.
        pad.selectedTool = tools.tool
        val layer = pad.binding.vIxveLio
        // A mode switch moves the pad between object taps and brushing, and mask outlines show
        // only in AUTO_AI; invalidate redraws the layer at once.
        tools.onModeChanged = { pad.selectedTool = tools.tool; layer.masksVisible = it == EditToolsView.Mode.AUTO_AI; layer.invalidate() }
        // True means the eraser is chosen, so the layer's strokes remove brush marks instead of
        // adding them.
        tools.onToolChanged = { layer.eraseMode = it }
        // The first argument (still sliding, or touch ended) is ignored, so every reported size
        // applies at once.
        tools.onBrushSizeChanged = { _, size -> layer.brushSize = size.toFloat() }
        tools.onActionClick = { removeSelection() }
        // Every stroke change refreshes the undo and redo buttons.
        pad.onBrushChange = { updateUndoRedo() }
        // Set here for the same reason as selectedTool above, since the first mode report arrived
        // before any listener existed.
        layer.masksVisible = tools.mode == EditToolsView.Mode.AUTO_AI

        lifecycleScope.launch {
            viewModel.previewBitmap.collect { bitmap ->
                bitmap?.let { pad.setImageBitmap(it) }
                updateUndoRedo()
            }
        }
        lifecycleScope.launch {
            viewModel.detectedObjects.filterNotNull().collect { objects ->
                layer.detectedObjects = objects
                // Each mask is keyed by maskId together with its box, so a later erase can hide it
                // by id.
                objects.forEach { layer.maskRegions[it.maskId] = Pair(it.mask, it.rectF) }
                layer.invalidate()
            }
        }
        lifecycleScope.launch {
            viewModel.removeIds.collect { ids ->
                layer.hiddenMaskIds.clear()
                layer.hiddenMaskIds.addAll(ids)
                layer.maskSelectedIds.removeAll(ids)
                layer.invalidate()
            }
        }
        lifecycleScope.launch {
            viewModel.errors.collect { error ->
                hideLoading()
                // NO_INTERNET (1600) gets its own text. Any other code, whether an HTTP status or
                // 1000, goes into the generic message.
                val message = if (error.errorCode == CustomResult.Error.NO_INTERNET) getString(R.string.editor_no_internet) else getString(R.string.editor_error, error.errorCode)
                // Retry repeats the action that the error carries.
                showErrorDialog(message) { retry(error.action) }
            }
        }
        lifecycleScope.launch {
            // Waits for the first non-null preview so the scan never starts on an empty pad. After
            // that this coroutine ends, so the scan starts once per onCreate.
            viewModel.previewBitmap.first { it != null }
            showLoading(getString(R.string.editor_scanning))
            viewModel.startAIScan()
        }
        lifecycleScope.launch {
            viewModel.screenState.collect { state ->
                when (state) {
                    ScreenState.SavingImage -> binding.loadingView.show()
                    ScreenState.HideSavingImage -> binding.loadingView.hide()
                    ScreenState.SaveDone -> showSaveFinish()
                    else -> onEditorState(state)
                }
            }
        }
        // Loads the image only after every collector above has been launched, so they are already
        // collecting when the bitmap it produces arrives.
        viewModel.loadInitialBitmap()
    }

    /** The saved picture in SaveFinishDialogFragment. */
    private fun showSaveFinish() {
        // Without a saved uri there is nothing to show, so no dialog opens and the count is not
        // raised.
        val saved = viewModel.savedUri ?: return
        val prefs = getSharedPreferences("snap_edit", MODE_PRIVATE)
        // Raised by one for each dialog shown; the first save stores 1.
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0) + 1).apply()
        val dialog = SaveFinishDialogFragment()
        dialog.imageUri = saved.uri
        // The size is a width-to-height pair, or null when no edited bitmap is held.
        dialog.imageSize = viewModel.editedBitmap?.let { it.width to it.height }
        dialog.selectedTool = SaveFinishDialogFragment.BannerType.REMOVE_OBJECTS
        // CLEAR_TOP returns to an existing HomeActivity instead of stacking a new one, and finish
        // closes the editor.
        dialog.onHomeAction = { startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); finish() }
        dialog.onNewImageAction = { openPicker("REMOVAL") }
        dialog.onUnlockProAction = { openPremium() }
        // REMOVE_OBJECTS maps to the picker's "REMOVAL", and any other banner passes its enum name
        // unchanged as the feature.
        dialog.onToolSelected = { openPicker(if (it == SaveFinishDialogFragment.BannerType.REMOVE_OBJECTS) "REMOVAL" else it.name) }
        dialog.show(supportFragmentManager, "SaveFinishDialogFragment")
    }

    private fun openPicker(feature: String) {
        // The editor finishes so that it is not left underneath the picker.
        startActivity(Intent(this, ImagePickerActivity::class.java).putExtra("FEATURE", feature))
        finish()
    }

    /** Scan and erase results: masks, no object, no network, the interstitial. */
    private fun onEditorState(state: ScreenState) {
        // Loading hides for every state, including the states that need nothing else.
        hideLoading()
        when (state) {
            // Retrying here always restarts the scan.
            ScreenState.InternetError -> showErrorDialog(getString(R.string.editor_no_internet)) { retry(EditPhotoViewModel.Action.Scan) }
            ScreenState.NoObjectDetected -> Toast.makeText(this, R.string.editor_no_object, Toast.LENGTH_LONG).show()
            ScreenState.DeleteObjectSuccess -> {
                // After a successful erase the strokes and the selection are cleared, because the
                // erased area now lives in the model's result.
                binding.drawingLayout.clearAll()
                binding.drawingLayout.binding.vIxveLio.maskSelectedIds.clear()
                updateUndoRedo()
            }
            // The empty callback means nothing waits for the ad to close; with no loaded ad,
            // AdsService.show returns at once.
            ScreenState.ShowInterstitialAds -> AdsService.show(this, AdsService.AdsPosition.ON_REMOVE) {}
            else -> {}
        }
    }

    private fun showErrorDialog(message: String, onRetry: () -> Unit) {
        AlertDialog.Builder(this).setMessage(message).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.editor_retry) { _, _ -> onRetry() }.show()
    }

    private fun retry(action: EditorEvent) {
        when (action) {
            EditPhotoViewModel.Action.Scan -> { showLoading(getString(R.string.editor_scanning)); viewModel.startAIScan() }
            // Erase rebuilds its request from the pad's current selection or strokes, not from the
            // request that failed.
            EditPhotoViewModel.Action.Erase -> removeSelection()
            is EditPhotoViewModel.Action.SaveImage -> viewModel.saveLargeImageToGallery(action.quality)
            else -> {}
        }
    }

    fun getSessionId(): String? = viewModel.sessionId

    /**
     * Built from PurchaseManager on every call, so it reflects a purchase made after the screen
     * opened.
     */
    fun getSubscriptionState() = SubscriptionState(PurchaseManager.isPremiumUser())

    /** Undo works while strokes or erase results are left, redo while undone ones are. */
    private fun updateUndoRedo() {
        // Enabled if either history has something to undo; canUndo covers pad strokes that have
        // not yet been sent for erasing.
        binding.btnUndo.isEnabled = binding.drawingLayout.canUndo() || viewModel.hasEditHistory()
        binding.btnRedo.isEnabled = binding.drawingLayout.canRedo() || viewModel.redoHistory.isNotEmpty()
    }

    /** Opens the full AI tutorial; its hint has done its job. */
    fun showAiTutorial() {
        panelBinding?.aiTutorialView?.hide()
        panelBinding?.aiTutorialOverlay?.show()
    }

    fun dismissAiTutorial() {
        panelBinding?.aiTutorialOverlay?.hide()
    }

    fun showBrushTutorial() {
        panelBinding?.brushTutorialOverlay?.show()
    }

    /** Brings the original picture back: no strokes, no erase results. */
    fun revertToOriginal() {
        // Pad strokes clear right away. The model's histories and flows reset in a coroutine on
        // the view model's scope.
        binding.drawingLayout.clearAll()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.editHistory.clear()
            viewModel.redoHistory.clear()
            viewModel.removedIds.clear()
            // As after the scan, the image id is the session's again.
            viewModel.imageId = viewModel.sessionId
            viewModel.previewBitmapChannel.emit(viewModel.originalBitmap)
            viewModel.removeIdsChannel.emit(emptySet())
            // Both the flow and the flag mark the picture as unsaved again, so another save is
            // needed.
            viewModel.saveStateChannel.value = false
            viewModel.saved = false
        }
    }

    /** Erases the selected objects (auto AI) or the brushed area (manual). */
    private fun removeSelection() {
        val pad = binding.drawingLayout
        if (binding.editToolsView.mode == EditToolsView.Mode.AUTO_AI) {
            // With nothing selected the tap does nothing and no loading shows.
            if (pad.selectedIds.isEmpty()) return
            showLoading(getString(R.string.editor_removing))
            // The null brush mask means only the selected ids and their object types are sent.
            viewModel.erase(pad.selectedIds, pad.selectedObjectTypes, null)
        } else {
            // The strokes are exported as a mask bitmap. A null export sends nothing and shows no
            // loading.
            pad.exportBitmap { mask ->
                if (mask != null) { showLoading(getString(R.string.editor_removing)); viewModel.erase(emptyList(), emptyList(), mask) }
            }
        }
    }

    /** The save-quality choice: normal, high or (for subscribers) pro. */
    private fun showTierDialog() {
        val dialog = TierSelectDialogFragment()
        // The dialog gets the session and the available qualities to offer the tiers.
        dialog.sessionId = viewModel.sessionId
        dialog.imageQualities = viewModel.imageQualities
        dialog.onNormalTierAction = { viewModel.saveImageToGallery() }
        dialog.onHighTierAction = { viewModel.saveLargeImageToGallery(ImageQuality.HIGH) }
        // Pro saves at BEST only if the user is premium at the moment of the tap. Anyone else goes
        // to the premium screen instead.
        dialog.onProTierConfirm = {
            if (PurchaseManager.isPremiumUser()) {
                viewModel.saveLargeImageToGallery(ImageQuality.BEST)
            } else {
                openPremium()
            }
        }
        dialog.show(supportFragmentManager, "TierSelectDialogFragment")
    }
}
