/*
 * Runs the app's home screen. It inflates the home layout with its embedded splash view, attaches
 * a listener object that receives this activity to each button and banner, and subscribes to the
 * view model's state stream so StateConsumer can update the screen. Session callbacks from the
 * base class hide the loading view and show start or resume content, while ads load through the
 * view model and the banner loader. A back press asks for a rating until one is recorded, then
 * takes the exit path, which may show an interstitial before finishing. Counters in the
 * "snap_edit" shared preferences control badge visibility and how many exits still get the exit
 * ad.
 */
package ixvelio.app.remove.screen.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.android.facebook.ads
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import repository.RemoteConfigRepository
import databinding.HomeBinding
import databinding.SplashBinding
import dialog.PermissionDialog
import flags.AppFlags
import home.BannerClickListener
import home.EnhanceClickListener
import home.HomeViewModel
import home.ObserveAdJob
import home.ObserveBannerJob
import home.PermissionDialogListener
import home.RatingCancelAction
import home.RatingListener
import home.RemoveObjectClickListener
import home.RoundedOutlineProvider
import home.StateConsumer
import home.StateErrorConsumer
import home.StoragePermissionListener
import home.ToolsCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import menu.LogoClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ui.EnhanceBannerClickListener
import app.ui.click.MultiActionClickListener as EnhanceButtonClickListener
import ui.PopupDismissClickListener
import app.ui.click.ShareClickListener as ProBadgeSettingClickListener
import ui.RatingDialog
import ui.RestyleBannerClickListener
import ui.RestyleButtonClickListener
import app.ui.click.MiscClickListener as UnlockProClickListener
import utils.setStatusBarColor
import app.listeners.UndoClickListener as AddPhotoClickListener
import app.listeners.RedoClickListener as MenuClickListener
import app.listeners.PopupClickListener as ProBadgeClickListener
import widgets.RemoveObjectButtonListener

class HomeActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Shows the dialog only when the activity is at least STARTED, so no fragment transaction
         * is attempted after the activity has stopped. Each call creates a new dialog, stores it
         * in permissionDialog over any earlier one, and attaches its listener after show.
         */
        fun showPermissionDialog(activity: HomeActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val bundle = Bundle()
                Firebase.analytics.logEvent("POPUP_PERMISSION_LAUNCH", bundle)
                activity.permissionDialog = PermissionDialog()
                activity.permissionDialog?.show(activity.supportFragmentManager, "")
                activity.permissionDialog?.listener = PermissionDialogListener(activity)
            }
        }
    }

    /**
     * Holds the most recently shown permission dialog. It stays null until showPermissionDialog
     * runs.
     */
    var permissionDialog: PermissionDialog? = null

    lateinit var binding: HomeBinding

    /**
     * Set to the splash view inside the home layout during onCreate. hideSplash hides it through
     * this reference.
     */
    var splashBinding: SplashBinding? = null

    var backPressCount = 0
    var lastBackPressTime = 0L

    override val viewModel: HomeViewModel by viewModel()
    /**
     * Holds the view-model state subscription made in onCreate. Disposing it in onDestroy stops
     * StateConsumer from receiving state after the activity is gone.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Requests the app-open ad first, then starts observing it through the view model.
     */
    override fun loadAppOpenAd() {
        viewModel.loadAppOpenAd()
        viewModel.observeAppOpenAd()
    }

    override fun onStartSession() {
        hideLoading()
        displayOnStart()
    }

    override fun onResumeSession() {
        super.onResumeSession()
        hideLoading()
        displayOnResume()
    }

    override fun loadAds() {
        loadBannerAd()
    }

    /**
     * The exit ad is shown only when three things hold: remote config enables it, an ON_REMOVE
     * interstitial is loaded, and the stored session counter is below hideAdsAfterSession (3 when
     * the config gives null). In that case the activity finishes only after the ad is dismissed,
     * once it has started ExitAppActivity. In every other case it tells the view model and
     * finishes at once. Example: with a limit of 3 and a counter of 2 the ad shows, and the
     * increment below then makes the counter 3, so later exits skip the ad.
     */
    fun handleExitRequest() {
        if (RemoteConfigRepository.getReferrerAdsConfig().interstitialAdsExitAppEnabled) {
            if (AdsService.interstitialOnRemove != null) {
                if (IxveLioApplication.instance.getSharedPreferences(
                        "snap_edit",
                        Context.MODE_PRIVATE
                    ).getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0)
                    < (RemoteConfigRepository.getReferrerAdsConfig().hideAdsAfterSession ?: 3)
                ) AdsService.show(
                    activity = this,
                    adsPosition = AdsService.AdsPosition.ON_REMOVE,
                    onDismissed = {
                        startActivity(Intent(this, ExitAppActivity::class.java))
                        viewModel.onExitApp()
                        finish()
                    }
                ) else {
                    viewModel.onExitApp()
                    finish()
                }
            } else {
                viewModel.onExitApp()
                finish()
            }
        } else {
            viewModel.onExitApp()
            finish()
        }
        // Exit ads stop once this counter reaches the configured session limit
        val sharedPreferences = IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        )
        // The counter is read for the check above before it is incremented here. It goes up on
        // every call, whether or not the ad was shown.
        var count = sharedPreferences.getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0)
        count += 1
        IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        ).edit()
            .putInt("HIDE_REFERRER_ADS_AFTER_SESSION", count).apply()
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter. Once it is granted, the listener either
     * opens the feature-selection popup or toggles the tools view.
     */
    fun requestStoragePermission() {
        Dexter.withContext(this)
            .withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(p0: PermissionGrantedResponse?) {
                    // When this layout has no tools view, a full-screen, focusable popup menu is
                    // built and shown instead.
                    if (binding.toolsView == null) {
                        val menuView =
                            LayoutInflater.from(this@HomeActivity)
                                .inflate(R.layout.layout_select_features, null)
                        val menuWindow =
                            PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

                        menuWindow.isFocusable = true
                        menuWindow.isOutsideTouchable = true

                        // Receives the add-photo button's coordinates in the window. They are
                        // later passed as offsets to showAtLocation with BOTTOM or
                        // CENTER_HORIZONTAL gravity.
                        val location = IntArray(2)
                        binding.vAddPhoto.getLocationInWindow(location)

                        val x = location[0]
                        val y = location[1]

                        menuWindow.isOutsideTouchable = true
                        val menuLayout =
                            menuWindow.contentView.findViewById<LinearLayout>(R.id.layoutMenu)
                        val menuLayoutParams = menuLayout.layoutParams as FrameLayout.LayoutParams
                        // Lifts the menu above the add-photo button by the button's height, plus
                        // its bottom margin, plus margin_2. Example: a 56px button with a 16px
                        // margin and an 8px margin_2 gives a bottom margin of 80px.
                        menuLayoutParams.bottomMargin =
                            binding.vAddPhoto.height + binding.vAddPhoto.marginBottom + resources.getDimensionPixelSize(
                                R.dimen.margin_2
                            )
                        menuLayout.layoutParams = menuLayoutParams
                        menuWindow.contentView.findViewById<LinearLayout>(R.id.layoutEnhance)
                            .setOnClickListener(EnhanceClickListener(this@HomeActivity, menuWindow))
                        menuWindow.contentView.findViewById<LinearLayout>(R.id.layoutRemoveObject)
                            .setOnClickListener(RemoveObjectClickListener(this@HomeActivity, menuWindow))
                        // The "new" badge shows while the stored enhance-open count is 0 through 3
                        // and hides once it exceeds 3.
                        menuWindow.contentView.findViewById<View>(R.id.ivPopupEnhanceNewBadge).isVisible =
                            IxveLioApplication.instance.getSharedPreferences(
                                "snap_edit",
                                Context.MODE_PRIVATE
                            ).getInt("OPEN_ENHANCE_IMAGE_COUNT", 0) <= 3

                        menuWindow.animationStyle = R.style.popup_window_add_photo_animation
                        menuWindow.showAtLocation(binding.vAddPhoto, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, x, y)

                        Firebase.analytics.logEvent(
                            "POPUP_SERVICE_SELECTOR_LAUNCH",
                            Bundle()
                        )

                        // Clicks on the popup's own content view, outside the menu items that have
                        // their own listeners, go to PopupDismissClickListener.
                        val clickListener = PopupDismissClickListener(menuWindow, 2)
                        menuWindow.contentView.setOnClickListener(clickListener)
                    } else {
                        // When the layout has a tools view, each granted request toggles it
                        // between shown and hidden.
                        if (binding.toolsView?.isVisible == true) {
                            binding.toolsView?.hide()
                        } else {
                            binding.toolsView?.show()
                        }
                    }
                }

                // Only a permanent denial opens the permission dialog. An ordinary denial does
                // nothing.
                override fun onPermissionDenied(p0: PermissionDeniedResponse?) {
                    if (p0 != null && p0.isPermanentlyDenied) {
                        showPermissionDialog(this@HomeActivity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    p0: PermissionRequest?,
                    p1: PermissionToken?
                ) {
                    // Continues the request immediately, with no rationale UI, so the system
                    // prompt can appear again.
                    if (p1 != null) {
                        p1.continuePermissionRequest()
                    }
                }

            }).check()
    }

    /**
     * Checks the same permission but hands the result to StoragePermissionListener along with the
     * caller's action code. Different features can therefore react in their own way after the
     * grant.
     */
    fun requestStoragePermissionFor(action: Int) {
        Dexter.withContext(this)
            .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .withListener(StoragePermissionListener(action, this)).check()
    }

    /**
     * Hides the embedded splash and switches the status bar color to transparent.
     */
    fun hideSplash() {
        splashBinding?.root?.visibility = View.GONE
        setStatusBarColor(android.R.color.transparent, true)
    }

    /**
     * Until "submitted_rating" is true, every back press shows the rating dialog instead of
     * exiting, and RatingListener and RatingCancelAction decide what follows. Once that flag is
     * set, back goes straight to handleExitRequest.
     */
    override fun onBackPressed() {
        val preference = IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        )
        val hasRated = preference.getBoolean("submitted_rating", false)
        if (hasRated.not()) {
            hideLoading()
            val ratingDialog = RatingDialog()
            ratingDialog.cancelAction = RatingCancelAction
            ratingDialog.listener = RatingListener(this)
            ratingDialog.show(supportFragmentManager, "")
        } else {
            handleExitRequest()
        }
    }

    /**
     * Builds the screen, sets up the window, attaches the click listeners and the state
     * subscription, and starts the banner and ad observers. It asks the view model for remote
     * config as its final steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ads.get(this)
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        splashBinding = binding.splash
        val bundle = Bundle()
        Firebase.analytics.logEvent("HOMEPAGE_LAUNCH", bundle)
        // Clearing translucent status, drawing system bar backgrounds, and using LAYOUT_FULLSCREEN
        // let content extend under a transparent status bar. LIGHT_STATUS_BAR makes the status bar
        // icons dark.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }
        // One outline provider is shared by both lottie banners. clipToOutline makes their drawn
        // content follow that outline.
        val provider = RoundedOutlineProvider(this@HomeActivity)
        binding.lottieBanner.outlineProvider = provider
        binding.lottieBannerRestyle.outlineProvider = provider
        binding.lottieBanner.clipToOutline = true
        binding.lottieBannerRestyle.clipToOutline = true

        // Replace the AI label inside the subtitle with the AI icon
        val text = getString(R.string.home_subtitle_enhance_images)
        val aiText = getString(R.string.ai_logo)
        // startIndex is the length of the text before the first occurrence of aiText. Example:
        // with text "Sharpen with AI now" and aiText "AI", the first split piece is "Sharpen with
        // " (13 characters), so the span covers indices 13 to 15, exactly the label.
        val startIndex = text.split(aiText)[0].length
        val endIndex = startIndex + aiText.length
        val spannable = SpannableString(text)
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_ai)
        val lineHeight = binding.txtCleanFirst.lineHeight
        // The icon is sized as a square matching the text view's line height, so it sits in the
        // line like a glyph. The drawable is asserted non-null.
        drawable!!.setBounds(0, 0, lineHeight, lineHeight)
        val imageSpan = ImageSpan(drawable)
        spannable.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.txtCleanFirst.text = spannable

        // The restyle "new" badge shows while the saved restyle count is 0 through 3.
        binding.ivRestyleNewBadge.isVisible =
            IxveLioApplication.instance.getSharedPreferences(
                "snap_edit",
                Context.MODE_PRIVATE
            ).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) <= 3
        binding.vAddPhoto.setOnClickListener(
            AddPhotoClickListener(this@HomeActivity, 3)
        )
        binding.lottieBanner.setOnClickListener(
            BannerClickListener(this@HomeActivity, 0)
        )
        // State emissions go to StateConsumer and errors go to StateErrorConsumer. The
        // subscription is kept in compositeDisposable so onDestroy can dispose it.
        compositeDisposable.add(
            viewModel.state.subscribe(StateConsumer(this@HomeActivity), StateErrorConsumer)
        )
        binding.ivProBadge.setOnClickListener(
            ProBadgeClickListener(this@HomeActivity, 3)
        )
        binding.ivProBadgeSetting?.setOnClickListener(
            ProBadgeSettingClickListener(this@HomeActivity, 3)
        )
        binding.ivUnlockProBanner.root.setOnClickListener(
            UnlockProClickListener(this@HomeActivity, 3)
        )
        binding.layoutBannerEnhance.setOnClickListener(
            EnhanceBannerClickListener(this@HomeActivity, 3)
        )
        binding.layoutBannerRestyle.setOnClickListener(
            RestyleBannerClickListener(this@HomeActivity, 3)
        )
        // Both observers run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = ObserveBannerJob(this@HomeActivity, null))
        lifecycleScope.launch(block = ObserveAdJob(this@HomeActivity, null))
        binding.imgLogo.setOnClickListener(
            LogoClickListener(this@HomeActivity, 1)
        )
        binding.ibMenu.setOnClickListener(
            MenuClickListener(this@HomeActivity, 3)
        )
        binding.btnEnhanceImage.setOnClickListener(
            EnhanceButtonClickListener(this@HomeActivity, 2)
        )
        binding.btnRemoveObject.setOnClickListener(
            RemoveObjectButtonListener(this@HomeActivity, 3)
        )
        binding.btnRestyle?.setOnClickListener(
            RestyleButtonClickListener(this@HomeActivity, 2)
        )
        binding.toolsView?.setCallback(
            ToolsCallback(this@HomeActivity)
        )
        // Called after the state subscription and all listeners are in place.
        viewModel.onGetRemoteConfig()
        viewModel.onScreenCreated()
    }

    /**
     * Resets the shared ad-shown count and the home-active flag and records that the first launch
     * is over. It disposes the state subscription before calling through to the base class.
     */
    override fun onDestroy() {
        AdsService.adShownCount = 0
        AppFlags.homeActive = false
        IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        ).edit()
            .putBoolean("first_launch", false)
            .apply()
        compositeDisposable.dispose()
        super.onDestroy()
    }

}
