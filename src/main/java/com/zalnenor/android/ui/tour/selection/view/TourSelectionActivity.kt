/*
 * Activity that injects its fields from the application's component and then hosts
 * MainMenuFragment in a FrameLayout built in code.
 */
package com.zalnenor.android.ui.tour.selection.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belritix.smartmansions.app.atg.TulumApplication
import com.belritix.smartmansions.fragments.MainMenuFragment
import com.belritix.smartmansions.utils.AssetManagerUtil
import com.belritix.smartmansions.utils.DialogFactory
import com.priretra.smartmansions.registration.api.RegistrationApi
import javax.inject.Inject

/**
 * The tour selection screen, holding the main menu.
 */
class TourSelectionActivity : AppCompatActivity() {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var assetManagerUtil: AssetManagerUtil

    @Inject
    lateinit var registrationApi: RegistrationApi

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as TulumApplication).component.inject(this)
        super.onCreate(savedInstanceState)
        // A fragment container needs a view id; android.R.id.list_container supplies one without a
        // layout file.
        val container = FrameLayout(this).apply { id = android.R.id.list_container }
        setContentView(container)
        // On recreation the fragment manager restores the menu itself, so adding it only on a
        // fresh start avoids a second copy; commitNow makes the fragment present before onCreate
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, MainMenuFragment()).commitNow()
        }
    }
}
