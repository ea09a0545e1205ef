package garteto

import android.content.Context
import android.content.Intent
import com.evtezo.mynamar.DashboardActivity
import com.evtezo.mynamar.view.activities.SplashScreenActivity
import java.io.PrintWriter
import java.io.StringWriter

/**
 * On an uncaught exception, opens the dashboard (or the splash screen when nobody is logged in)
 * with the stack trace as the "fromError" extra, then ends the process.
 */
class CrashRestartHandler(private val context: Context?) : Thread.UncaughtExceptionHandler {

    /**
     * Constructing one replaces the process-wide default handler for every thread.
     */
    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

        /**
         * Replaces any earlier handler rather than chaining to it, so that handler never sees the
         * exception.
         */
        override fun uncaughtException(thread: Thread, e: Throwable) {


        // Read at crash time, so the login state at that moment picks the screen.
        val intent = if(PrefsManager.getInstance().getValue(PrefsManager.getInstance().loggedInKey,false)) {
            Intent(context, DashboardActivity::class.java)
        }else{
            Intent(context, SplashScreenActivity::class.java)
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        // The whole stack trace is sent, so a deep trace makes a large extra.
        intent.putExtra("fromError", sw.toString())
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK drops the
        // crashed task's activities.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        context?.startActivity(intent)

        // The process dies right after the launch request. With a null context nothing is
        // relaunched.
        android.os.Process.killProcess(android.os.Process.myPid())
        // Only reached if killProcess has not already ended the process.
        System.exit(10)
    }

}
