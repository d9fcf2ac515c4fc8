/*
 * Home screen that lists the asset tours as cards in a RecyclerView; tapping a card starts
 * TourActivity with the tour's name as an extra. Fields are injected before super.onCreate, and
 * the adapter reads the tour list once when it is built, so the cards show the assets as they were
 * at that moment.
 */
package com.zalnenor.android.ui.selection.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belritix.smartmansions.TourActivity
import com.belritix.smartmansions.app.atg.TulumApplication
import com.belritix.smartmansions.data.TMansion
import com.belritix.smartmansions.gpstour.masada.databinding.HomeActivityBinding
import com.belritix.smartmansions.gpstour.masada.databinding.HomeItemsCardBinding
import com.belritix.smartmansions.utils.AssetManagerUtil
import com.belritix.smartmansions.utils.DialogFactory
import com.priretra.smartmansions.registration.api.RegistrationApi
import javax.inject.Inject

/**
 * The home screen: one card per tour; a card opens the tour.
 */
class SelectionHomeActivity : AppCompatActivity() {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var registration: RegistrationApi

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as TulumApplication).component.inject(this)
        super.onCreate(savedInstanceState)
        val binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = TourCardAdapter(AssetManagerUtil(this))
    }

    private inner class TourCardAdapter(private val assetManagerUtil: AssetManagerUtil) :
        RecyclerView.Adapter<TourCardHolder>() {

        /**
         * Kotlin's property syntax calls getTours here once per adapter; an unreadable file gives
         * an empty list and so no cards.
         */
        private val tours: List<TMansion> = assetManagerUtil.tours

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TourCardHolder(HomeItemsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = tours.size

        override fun onBindViewHolder(holder: TourCardHolder, position: Int) {
            val tour = tours[position]
            holder.card.cardTitle.text = tour.name
            // The subtitle is the room names joined with the joinToString default ", ", e.g. rooms
            // A and B give "A, B".
            holder.card.cardText.text = tour.rooms.joinToString { it.name }
            // The first room's image stands for the tour, so each tour needs at least one room; a
            // null bitmap from a failed read leaves the image empty.
            holder.card.cardImage.setImageBitmap(assetManagerUtil.getBitmap(tour.rooms[0].image))
            holder.card.root.setOnClickListener {
                // tour is captured at each bind, so a recycled holder opens the tour it was last
                // bound to.
                startActivity(Intent(this@SelectionHomeActivity, TourActivity::class.java)
                    .putExtra(TourActivity.EXTRA_TOUR_NAME, tour.name))
            }
        }
    }

    private class TourCardHolder(val card: HomeItemsCardBinding) : RecyclerView.ViewHolder(card.root)
}
