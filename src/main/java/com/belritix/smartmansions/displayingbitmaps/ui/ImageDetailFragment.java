/*
 * One pager page that shows a single stop's image. newInstance stores the asset path in the
 * arguments. onCreateView loads the bitmap from assets into a TouchImageView that is the page's
 * whole view.
 */
package com.belritix.smartmansions.displayingbitmaps.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.utils.AssetManagerUtil;

/**
 * One page of the tour pager: a stop's image.
 */
public class ImageDetailFragment extends Fragment {

  /**
   * Argument key for the asset path; the key must match between newInstance and onCreateView.
   */
  private static final String ARG_IMAGE = "image";

  /**
   * The path is kept in the arguments so the fragment can be rebuilt with it after recreation;
   * requireArguments throws if the fragment was created another way.
   */
  public static ImageDetailFragment newInstance(String imagePath) {
    ImageDetailFragment fragment = new ImageDetailFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARG_IMAGE, imagePath);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    ((TulumApplication) context.getApplicationContext()).getComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TouchImageView image = new TouchImageView(inflater.getContext());
    // A fresh AssetManagerUtil is built on each call, and the bitmap is decoded here before the
    // view is returned.
    image.setImageBitmap(new AssetManagerUtil(requireContext()).getBitmap(requireArguments().getString(ARG_IMAGE)));
    return image;
  }
}
