package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch

/**
 * The shell of every screen: its view model and the screens it asks for, the session hooks, a loading overlay and
 * a message dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val viewModel: BaseViewModel

    /** Whether the image being opened is one of the bundled samples; handed on to the editor screens. */
    var isSampleImage: Boolean = false

    private var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAds()
        loadAppOpenAd()
        lifecycleScope.launch {
            // Collects only while the screen is started, so a request sent while it is stopped
            // waits in the channel until it is back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    when (it) {
                        BaseViewModel.Navigation.EDITOR -> openEditor()
                        BaseViewModel.Navigation.ENHANCE -> openEnhance()
                        BaseViewModel.Navigation.RESTYLE -> openRestyle()
                        BaseViewModel.Navigation.PREMIUM -> onPremiumClicked()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A session starts when the app comes to the foreground; coming back from the camera app is no new session.
        if (startedScreens++ == 0) {
            // The camera flag is used up once, so the next real return to the foreground starts a
            // session.
            if (AdsService.cameraOpened) AdsService.cameraOpened = false else onStartSession()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeSession()
    }

    override fun onStop() {
        super.onStop()
        // The counter is shared by every screen through the companion.
        startedScreens--
    }

    /** Loads the app-open ad of this screen, if it shows one. */
    open fun loadAppOpenAd() {}

    /** The app came to the foreground with this screen. */
    open fun onStartSession() {}

    /** This screen is in front again. */
    open fun onResumeSession() {}

    /** Loads this screen's ads, if it shows any. */
    open fun loadAds() {}

    /** Covers the screen with a progress overlay and the message until [hideLoading]. */
    fun showLoading(message: String) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // Reuses an overlay that is already shown, so repeated calls only change the message.
        val overlay = loadingView ?: LayoutInflater.from(this).inflate(R.layout.layout_loading, content, false)
            .also { loadingView = it; content.addView(it) }
        overlay.findViewById<TextView>(R.id.tvLoadingMessage).text = message
    }

    fun hideLoading() {
        // Does nothing when no overlay is shown.
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }

    /** A dialog with an OK button; [onDismiss] runs however it is closed. */
    fun showMessageDialog(title: String, message: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.label_ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /** A purchase went through: the user is premium now, which the screen confirms before it closes. */
    open fun onPurchaseSuccess() {
        hideLoading()
        // The result is set before the dialog, so it is already in place when finish runs.
        setResult(RESULT_OK)
        showMessageDialog(getString(R.string.premium_purchase_success_title), getString(R.string.premium_purchase_success_body)) {
            finish()
        }
    }

    /** The staged image opens in the object-removal editor; screens that stage images override it. */
    open fun openEditor() {}

    /** The staged image opens in the enhance screen; counts the opens that the home "new" badge follows. */
    open fun openEnhance() {
        val preferences = getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // The count starts at 0 when absent, so the first open stores 1.
        preferences.edit().putInt("OPEN_ENHANCE_IMAGE_COUNT", preferences.getInt("OPEN_ENHANCE_IMAGE_COUNT", 0) + 1).apply()
    }

    /** The staged image opens in the restyle screen; screens that stage images override it. */
    open fun openRestyle() {}

    /** A premium feature was asked for: the plans screen opens. */
    open fun onPremiumClicked() {
        openPremium()
    }

    /** Opens the premium plans, tagged with this screen as the source. */
    fun openPremium() {
        // The source is the simple name of the concrete screen class, not BaseActivity.
        startActivity(PremiumPlanActivity.newIntent(this, javaClass.simpleName))
    }

    /** Clears what this screen shows over itself before another screen opens. */
    fun prepareLaunch() {
        hideLoading()
    }

    private companion object {
        /** Screens of the app between onStart and onStop; 0 while the app is in the background. */
        var startedScreens = 0
    }
}
