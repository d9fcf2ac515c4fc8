/*
 * An AppCompatImageView subclass that adds only the two standard constructors, so it can be made
 * in code or inflated from XML.
 */
package com.belritix.smartmansions.displayingbitmaps.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view that shows a stop's picture.
 */
public class TouchImageView extends AppCompatImageView {

  /**
   * Used by ImageDetailFragment when it builds the view in code.
   */
  public TouchImageView(Context context) {
    super(context);
  }

  /**
   * The attribute constructor that layout inflation requires.
   */
  public TouchImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
