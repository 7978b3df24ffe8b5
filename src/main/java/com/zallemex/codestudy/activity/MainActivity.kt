/*
 * Home screen that pairs a ViewPager of tabs with a MagicIndicator title strip and wires five menu
 * and link views to one listener class. It shows a privacy dialog that cannot be dismissed until
 * the policy is agreed. The back key sends the user to the launcher instead of closing this
 * activity.
 */
package com.zallemex.codestudy.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.home.adapter.TabPagerAdapter
import app.config.PolicyPreferences
import app.feedback.HeaderActivity
import app.feedback.MainClickListener
import app.feedback.MainPrivacyListener
import app.feedback.TabTitleAdapter
import app.ui.privacy.PrivacyDialog

import com.zallemex.codestudy.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MainActivity : HeaderActivity() {
    /**
     * Set once in onCreate; other classes can read it, but only this class can replace it.
     */
    var pagerAdapter: TabPagerAdapter? = null
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        this.pagerAdapter = TabPagerAdapter(supportFragmentManager)
        this.findViewById<ViewPager>(R.id.view_pager).setAdapter(pagerAdapter)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TabTitleAdapter(this)
 
        this.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
 
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        // Forwards the pager's scroll and page-selection events to the indicator so the
        // highlighted title follows the visible page.
        ViewPagerHelper.bind(
            this.findViewById(R.id.magic_indicator),
            this.findViewById(R.id.view_pager)
        )
        // Each view gets its own MainClickListener, told apart only by the index 0 to 4 passed
        // along with the activity.
        this.findViewById<ImageView>(R.id.menu_view).setOnClickListener(MainClickListener(0, this))
        this.findViewById<TextView>(R.id.policy_view).setOnClickListener(MainClickListener(1, this))
        this.findViewById<TextView>(R.id.protocol_view).setOnClickListener(MainClickListener(2, this))
        this.findViewById<TextView>(R.id.feedback_view).setOnClickListener(MainClickListener(3, this))
        this.findViewById<TextView>(R.id.exit_view).setOnClickListener(MainClickListener(4, this))
        // The dialog appears on every creation of this activity while PolicyPreferences reports no
        // agreement; setCancelable(false) blocks dismissal by the back key or by outside taps.
        if (!PolicyPreferences.isAgreePolicy) {
            val privacyDialog = PrivacyDialog(this)
 
            privacyDialog.show()
 
            privacyDialog.setCancelable(false)
 
            privacyDialog.setListener(MainPrivacyListener(this, privacyDialog))
        }

    }

    /**
     * A back press starts the home screen as a new task and consumes the event, so this activity
     * stays in the background instead of finishing; if starting the launcher throws, the default
     * back handling runs instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                this.startActivity(intent)
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
