package com.jaltevio.gold.keyboard.keyboard.Fragments

import androidx.fragment.app.Fragment
import com.jaltevio.gold.keyboard.keyboard.R

/**
 * The exit prompt HomeActivity lays over its screen. Its buttons call the activity's ExitApp,
 * DontExit and CancelRel from the layout.
 */
class fragment_exit : Fragment(R.layout.fragment_exit)
