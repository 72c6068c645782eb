package com.velvovex.mealpal.payments

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.FragmentReferBinding
import com.velvovex.mealpal.fragment.ReferFragment
import org.robolectric.Shadows.shadowOf

/** What the payments and referral tests do on the app's screens. */
object Screens {
    /** Starts the app with the active member's session, as far as its main screen. */
    fun main(): FragmentActivity {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        // The first main screen after a log-in starts itself again once; that start is not ours.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** The main screen with its refer tab tapped, and the tab's views once they are bound. */
    fun referTab(): Pair<FragmentActivity, FragmentReferBinding> {
        val main = main()
        main.findViewById<View>(R.id.navigation_refer).performClick()
        AccountTab.waitFor { main.supportFragmentManager.findFragmentByTag("ReferFragment")?.view != null }
        val refer = (main.supportFragmentManager.findFragmentByTag("ReferFragment") as ReferFragment).binding
        AccountTab.waitFor { !refer.hasPendingBindings() }
        return main to refer
    }

    /** Builds the activity that [from] starts next, as the system would. */
    fun follow(from: Activity): Activity {
        AccountTab.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return AccountTab.follow(from)
    }

    /** The texts of the dialogs that the activity shows. */
    fun dialogTexts(activity: FragmentActivity): List<String> = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.view }.flatMap { StartApp.texts(it) }

    /** The list's row that shows [text], scrolled into view as a user would scroll to it. */
    fun row(list: RecyclerView, text: String): View? {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            if (row != null && text in StartApp.texts(row)) return row
        }
        return null
    }
}
