/*
 * Activity with a toolbar offering up navigation, a banner ad and a tabbed ViewPager, which asks
 * for confirmation before it closes. onCreate inflates the layout and then sets up the toolbar,
 * loads the ad, attaches the pager adapter and links the tabs to the pager, in that order. The
 * inner adapter keeps fragments and their titles side by side. The back key always routes through
 * exit(), whose dialog can finish the activity, do nothing, or open the store listing.
 */
package com.jaltevio.gold.KeyboardMainClass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.jaltevio.gold.R

class SettingAc : AppCompatActivity() {
    lateinit var adSetting: AdView
    lateinit var adRequest: AdRequest
    private var toolbar: Toolbar? = null

    internal var b4: Button? = null
    internal var b1: Button? = null
    internal var b2: Button? = null
    internal var b3: Button? = null

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.viewpager)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The action bar exists only because setSupportActionBar ran on the line before; the !!
        // throws if it is still null.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        adSetting = findViewById(R.id.adSetting)
        // The banner is requested once, at creation, with a default request that carries no extra
        // parameters.
        adSetting.loadAd(AdRequest.Builder().build())

        viewPager = findViewById(R.id.viewpager)
        // The adapter has to be on the pager before setupWithViewPager runs, because the TabLayout
        // reads page titles from the adapter at that call.
        setupViewPager(viewPager!!)
        tabLayout = findViewById(R.id.tabs)
        tabLayout!!.setupWithViewPager(viewPager)

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
    }

    /**
     * Holds fragments and titles in two parallel lists; addFragment appends to both, so index n in
     * one list always pairs with index n in the other.
     */
    internal inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Position comes from the pager and must be below getCount(); any other index makes
         * ArrayList throw IndexOutOfBoundsException.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Back never leaves directly; it opens the exit confirmation dialog instead.
     */
    override fun onBackPressed() {
        exit()
    }

    internal fun exit() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Are you Sure you want to Exit?")
        // Yes finishes the activity, No only dismisses the dialog, and Rate Us fires an
        // ACTION_VIEW intent for the Play Store page of this app's package name.
        builder.setPositiveButton("Yes") { dialog, which -> finish() }.setNegativeButton("No") { dialogInterface, i -> }.setNeutralButton("Rate Us") { dialog, which ->
            val gopen = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
            startActivity(gopen)
        }
        builder.show()
    }
}
