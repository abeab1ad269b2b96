/*
 * Wires the settings rows. Back closes the screen. Feedback and FAQ go to listener objects built
 * with this activity and the code 3. Share and rate each open a dialog fragment.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import android.view.View
import app.listeners.ActionClickListener
import app.listeners.ToolClickListener
import app.ui.click.EditToolsFragment
import app.ui.click.ShareDialogFragment
import base.BaseActivity
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

/** Settings: feedback mail, FAQ page, share-app popup and rate-app popup. */
class SettingActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first use.
     */
    override val viewModel: SettingsViewModel by viewModel()

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.vFeedback).setOnClickListener(ToolClickListener(this, 3))
        findViewById<View>(R.id.vFaq).setOnClickListener(ActionClickListener(this, 3))
        findViewById<View>(R.id.vShareApp).setOnClickListener {
            // Each tap builds a new fragment and shows it under this tag in the activity's
            // fragment manager.
            ShareDialogFragment().show(supportFragmentManager, "ShareDialogFragment")
        }
        findViewById<View>(R.id.vRateApp).setOnClickListener {
            EditToolsFragment().show(supportFragmentManager, "EditToolsFragment")
        }
    }
}
