/*
 * Plays a tour stop by stop. The tour is loaded by the name in the intent extra, and each of its
 * rooms becomes one pager page. Selecting a page calls playStop, which replaces the single
 * MediaPlayer and refreshes the media notification. The footer buttons, the notification and the
 * media keys all reach the same onMediaAction methods. Next and previous only move the pager, so
 * every route to a stop runs through onPageSelected and playStop. onDestroy unregisters the
 * listener, cancels the notification and frees the player.
 */
package com.belritix.smartmansions;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TMansionRoom;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.gpstour.masada.databinding.LayoutTourFragmentBinding;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.SharedPreferencesManager;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionListener;
import com.zalnenor.android.notification.NotificationsUtils;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Walks the visitor through a tour's stops: one page per stop, playing the stop's audio. The
 * footer buttons, the notification's buttons and the media keys all move between stops and
 * play or pause.
 */
public class TourActivity extends AppCompatActivity implements MediaActionListener {

  public static final String EXTRA_TOUR_NAME = "tour_name";
  private static final String TAG = "TourActivity";

  @Inject
  DialogFactory dialogFactory;
  @Inject
  SharedPreferencesManager sharedPreferencesManager;
  @Inject
  AssetManagerUtil assetManagerUtil;
  @Inject
  MediaActionHelper mediaActionHelper;
  @Inject
  NotificationsUtils notificationsUtils;
  @Inject
  TourGeofenceTracker tourGeofenceTracker;

  /**
   * Set in onCreate and read by every later method, which assume it is non-null.
   */
  private LayoutTourFragmentBinding binding;
  private TMansion tour;
  /**
   * Stop list in tour order; a pager position is always an index into this list.
   */
  private List<TMansionRoom> rooms;
  /**
   * At most one player exists at a time; playStop releases the old one before creating a new one,
   * and it is null only after release.
   */
  private MediaPlayer mediaPlayer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    super.onCreate(savedInstanceState);
    binding = LayoutTourFragmentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The tour name must be in the intent; the tour lookup result is used without a null check.
    tour = assetManagerUtil.getTour(getIntent().getStringExtra(EXTRA_TOUR_NAME));
    rooms = tour.getRooms();

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
    // resumed state; neighbouring pages are created but stay started.
    binding.tourImageView.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @NonNull
      @Override
      public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(rooms.get(position).getImage());
      }

      @Override
      public int getCount() {
        return rooms.size();
      }
    });
    // Each page change, whether by swipe or by setCurrentItem, starts that stop's audio.
    binding.tourImageView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        playStop(position);
      }
    });
    // The footer buttons reuse the media action handlers, so their bounds checks apply to taps as
    // well.
    binding.tourRoomNextButton.setOnClickListener(v -> onMediaActionNext());
    binding.tourRoomPreviousButton.setOnClickListener(v -> onMediaActionPrevious());
    binding.tourNavigationFloormapButton.setOnClickListener(v -> startActivity(
        new Intent(this, TourMapActivity.class).putExtra(EXTRA_TOUR_NAME, tour.getName())));
    binding.tourNavigationBackButton.setOnClickListener(v -> finish());

    // Registered after the binding and rooms are set, because incoming media actions read both.
    mediaActionHelper.register(this, this);
    // The first stop is started directly so that audio begins without waiting for a page change.
    playStop(0);
  }

  /**
   * Shows the room name, swaps in a fresh player and plays the room's audio asset, then posts the
   * notification state.
   */
  private void playStop(int position) {
    TMansionRoom room = rooms.get(position);
    binding.tourNavigationTitle.setText(room.getName());
    // The previous stop's player is freed first, so two stops never play together.
    releasePlayer();
    mediaPlayer = new MediaPlayer();
    // try-with-resources closes the asset descriptor once setDataSource has its offset and length.
    // openFd only opens assets stored uncompressed.
    try (AssetFileDescriptor audio = getAssets().openFd(room.getAudio())) {
      mediaPlayer.setDataSource(audio.getFileDescriptor(), audio.getStartOffset(), audio.getLength());
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException e) {
      Log.e(TAG, "cannot play " + room.getAudio(), e);
    }
    // Runs on both the success and the failure path.
    postMediaState();
  }

  /**
   * While the audio plays the notification offers pause, otherwise play.
   */
  private void postMediaState() {
    // The room is taken from the pager's current item, not from a passed position, so this also
    // works for the resume and stop actions.
    TMansionRoom room = rooms.get(binding.tourImageView.getCurrentItem());
    int actionIcon = mediaPlayer.isPlaying() ? R.drawable.exo_controls_pause : R.drawable.exo_controls_play;
    notificationsUtils.notifyMediaStateUpdate(tour.getName(), room.getName(), actionIcon, false);
  }

  private void releasePlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * Resumes the current stop's player from where it paused, then updates the notification icon.
   */
  @Override
  public void onMediaActionResume() {
    mediaPlayer.start();
    postMediaState();
  }

  /**
   * Uses pause, not stop, so a later resume continues from the same position without preparing
   * again.
   */
  @Override
  public void onMediaActionStop() {
    mediaPlayer.pause();
    postMediaState();
  }

  /**
   * With 5 rooms on page 4, next is 5, and 5 < 5 fails, so the last stop stays put. Otherwise
   * setCurrentItem fires onPageSelected, which plays the new stop.
   */
  @Override
  public void onMediaActionNext() {
    int next = binding.tourImageView.getCurrentItem() + 1;
    if (next < rooms.size()) {
      binding.tourImageView.setCurrentItem(next);
    }
  }

  @Override
  public void onMediaActionPrevious() {
    // On page 0, previous is -1, so nothing happens; on any other page the pager moves back and
    // onPageSelected plays that stop.
    int previous = binding.tourImageView.getCurrentItem() - 1;
    if (previous >= 0) {
      binding.tourImageView.setCurrentItem(previous);
    }
  }

  /**
   * The media listener is unregistered first, so no action can reach the player after it is
   * released below.
   */
  @Override
  protected void onDestroy() {
    mediaActionHelper.unregister();
    notificationsUtils.cancelMediaNotification();
    releasePlayer();
    super.onDestroy();
  }
}
