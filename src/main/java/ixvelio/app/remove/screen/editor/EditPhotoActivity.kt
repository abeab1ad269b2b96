package ixvelio.app.remove.screen.editor

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.listeners.EditorBackClickListener
import app.listeners.RedoClickListener
import app.listeners.UndoClickListener
import app.ui.click.MiscClickListener
import app.ui.click.MultiActionClickListener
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
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ScreenState

/**
 * The editor: the staged picture on the drawing pad, the tool panel, undo and redo (strokes first,
 * then the model history), revert, the tutorials and save.
 */
class EditPhotoActivity : BaseActivity() {

    override val viewModel: EditPhotoViewModel by viewModel()
    lateinit var binding: EditPhotoBinding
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
        pad.selectedTool = tools.tool
        tools.onModeChanged = { pad.selectedTool = tools.tool }
        tools.onActionClick = { removeSelection() }
        pad.onBrushChange = { updateUndoRedo() }

        lifecycleScope.launch {
            viewModel.previewBitmap.collect { bitmap ->
                bitmap?.let { pad.setImageBitmap(it) }
                updateUndoRedo()
            }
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
        viewModel.loadInitialBitmap()
    }

    /** The saved picture in SaveFinishDialogFragment. */
    private fun showSaveFinish() {
        TODO("Editor: save")
    }

    /** Scan and erase results: masks, no object, no network, the interstitial. */
    @Suppress("UNUSED_PARAMETER")
    private fun onEditorState(state: ScreenState) {
        TODO("Editor: scan, erase, undo and redo")
    }

    fun getSessionId(): String? = viewModel.sessionId

    fun getSubscriptionState() = SubscriptionState(PurchaseManager.isPremiumUser())

    /** Undo works while strokes or erase results are left, redo while undone ones are. */
    private fun updateUndoRedo() {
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
        binding.drawingLayout.clearAll()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.editHistory.clear()
            viewModel.redoHistory.clear()
            viewModel.removedIds.clear()
            // As after the scan, the image id is the session's again.
            viewModel.imageId = viewModel.sessionId
            viewModel.previewBitmapChannel.emit(viewModel.originalBitmap)
            viewModel.removeIdsChannel.emit(emptySet())
            viewModel.saveStateChannel.value = false
            viewModel.saved = false
        }
    }

    /** Erases the selected objects (auto AI) or the brushed area (manual). */
    private fun removeSelection() {
        TODO("Editor: scan, erase, undo and redo")
    }

    /** The save-quality choice: normal, high or (for subscribers) pro. */
    private fun showTierDialog() {
        val dialog = TierSelectDialogFragment()
        dialog.sessionId = viewModel.sessionId
        dialog.imageQualities = viewModel.imageQualities
        dialog.onNormalTierAction = { viewModel.saveImageToGallery() }
        dialog.onHighTierAction = { viewModel.saveLargeImageToGallery(ImageQuality.HIGH) }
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
