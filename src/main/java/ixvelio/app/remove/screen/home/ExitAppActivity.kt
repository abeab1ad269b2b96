package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R

/** The goodbye screen after the exit ad: shown briefly, then the app's task ends. */
class ExitAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit_app)
        // The 1500 ms lets the screen be seen; finishAndRemoveTask also drops the task from
        // recents.
        window.decorView.postDelayed({ finishAndRemoveTask() }, 1500)
    }
}
