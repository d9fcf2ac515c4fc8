/*
 * Shows each drawable resource id of the array as a full-page, center-cropped ImageView in a
 * ViewPager. The page's view is also its key: instantiateItem adds and returns it,
 * isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.priretra.smartmansions.registration.firebase

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The registration screen's background: one page per image.
 */
class BackgroundImagePagerAdapter(private val context: Context, private val images: IntArray) : PagerAdapter() {

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(images[position])
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
