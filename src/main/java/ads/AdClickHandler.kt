package ads

import android.app.Activity
import android.view.View

/** The skip control of a full-screen native ad: a click closes the ad's screen. */
class AdClickHandler(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
