package ixvelio.app.remove.screen.enhance

import android.os.Bundle
import android.view.View
import app.listeners.ActionClickListener
import app.listeners.ToolClickListener
import app.listeners.TutorialClickListener
import app.ui.click.PremiumTierDialogFragment
import base.BaseActivity
import extensions.hide
import extensions.show
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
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

    @Suppress("UNUSED_PARAMETER")
    private fun enhance(pro: Boolean) {
        TODO("Enhance and restyle")
    }

    private fun saveResult() {
        TODO("Enhance and restyle")
    }
}
