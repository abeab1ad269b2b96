package ixvelio.app.remove.screen.restyle

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import base.BaseActivity
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ResultViewModel

/** Restyle: the staged picture, a style to apply, the result and save. */
class RestyleActivity : BaseActivity() {

    override val viewModel: ResultViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restyle)
        findViewById<ImageView>(R.id.ivPreview)
            .setImageBitmap(BitmapFactory.decodeFile(viewModel.bitmapHandler.getPreviewImagePath()))
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnRestyle).setOnClickListener { restyle() }
        findViewById<View>(R.id.btnSave).setOnClickListener { saveResult() }
    }

    private fun restyle() {
        TODO("Enhance and restyle")
    }

    private fun saveResult() {
        TODO("Enhance and restyle")
    }
}
