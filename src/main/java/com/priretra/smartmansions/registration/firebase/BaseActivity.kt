/*
 * Base activity giving subclasses an optional progress bar and a way to close the soft keyboard. A
 * subclass calls setProgressBar with a view id after setting its layout; until then, or when
 * findViewById finds nothing, show and hide do nothing.
 */
package com.priretra.smartmansions.registration.firebase

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen with a progress bar and a soft keyboard to hide.
 */
open class BaseActivity : AppCompatActivity() {

    private var progressBar: ProgressBar? = null

    fun setProgressBar(resId: Int) {
        progressBar = findViewById(resId)
    }

    fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.INVISIBLE
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
