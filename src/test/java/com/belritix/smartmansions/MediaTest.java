/*
 * Checks that the tour's audio answers three kinds of input under Robolectric: the media
 * notification's action buttons, broadcast intents handed straight to a MediaActionReceiver, and
 * media-button intents handed to the MediaSessionCompat callback held by a
 * MediaSessionEventReceiver. Notification checks go through posted() and assertPosted(), which
 * read the title, the stop name and the middle button's icon. The session and its callback are
 * reached by reflection on field names, so renaming those fields in the receiver, the helper or
 * MediaSessionCompat breaks these tests. Each test runs between signIn() and signOut() on one
 * AppStartTest instance.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.belritix.smartmansions.gpstour.masada.R;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionListener;
import com.zalnenor.android.media.receiver.MediaActionReceiver;
import com.zalnenor.android.media.receiver.MediaSessionEventReceiver;
import com.zalnenor.android.notification.NotificationsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The tour's audio driven by the notification's buttons, broadcasts and media keys.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

  /**
   * The Robolectric application: it supplies the notification manager and, in the last test, the
   * list of registered receivers.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  private final AppStartTest signedIn = new AppStartTest();

  @Before
  public void signIn() {
    signedIn.signIn();
  }

  @After
  public void signOut() {
    signedIn.signOut();
  }

  /**
   * Reads the shadow notification manager under the media notification id; it gives null once that
   * notification is cancelled, which the teardown check relies on.
   */
  private Notification posted() {
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    return shadowOf(manager).getNotification(NotificationsUtils.MEDIA_NOTIFICATION_ID);
  }

  /**
   * Index 1 is the play/pause toggle: its icon is pause while audio plays and play while it is
   * paused.
   */
  private void assertPosted(String stop, int actionIcon) {
    Notification notification = posted();
    assertEquals("Masada", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(stop, notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(actionIcon, notification.actions[1].icon);
  }

  private static void tap(Notification.Action action) throws Exception {
    // Idling the main looper lets the fired PendingIntent be handled before the next assertPosted
    // reads the notification.
    action.actionIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void notificationButtonsPauseResumeAndChangeTheStop() throws Exception {
    // Playback starts at the first stop with the pause icon; 1 toggles, 2 moves on to the next
    // stop, and 0 goes back to the first one.
    AppStartTest.openTourFromHome();
    assertPosted("Snake Path Gate", R.drawable.exo_controls_pause);
    tap(posted().actions[1]);
    assertPosted("Snake Path Gate", R.drawable.exo_controls_play);
    tap(posted().actions[1]);
    assertPosted("Snake Path Gate", R.drawable.exo_controls_pause);
    tap(posted().actions[2]);
    assertPosted("Western Palace", R.drawable.exo_controls_pause);
    tap(posted().actions[0]);
    assertPosted("Snake Path Gate", R.drawable.exo_controls_pause);
  }

  /** Records each listener call by name. */
  private static final class Recorder implements MediaActionListener {
    /**
     * Keeps the calls in order, so the tests can check both which calls came and their sequence.
     */
    final List<String> calls = new ArrayList<>();

    @Override public void onMediaActionResume() { calls.add("resume"); }
    @Override public void onMediaActionStop() { calls.add("stop"); }
    @Override public void onMediaActionNext() { calls.add("next"); }
    @Override public void onMediaActionPrevious() { calls.add("previous"); }
  }

  @Test
  public void receiverMapsEachActionAndIgnoresTheRest() {
    MediaActionReceiver receiver = new MediaActionReceiver();
    Recorder recorder = new Recorder();
    receiver.registerMediaActionListener(recorder);
    // "play_audio" matches none of the four mapped actions, so it adds nothing to the expected
    // list.
    for (String action : new String[] {"resume_audio", "stop_audio", "next_audio", "prev_audio", "play_audio"}) {
      receiver.onReceive(context, new Intent(action));
    }
    // An intent with no action and a null intent must be ignored without throwing.
    receiver.onReceive(context, new Intent());
    receiver.onReceive(context, null);
    receiver.unregisterMediaActionListener();
    // After unregistering, "next_audio" must not reach the recorder, so the list stays at four
    // calls.
    receiver.onReceive(context, new Intent("next_audio"));
    assertEquals(List.of("resume", "stop", "next", "previous"), recorder.calls);
  }

  private static Object field(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the runtime class itself, so the field must be declared there
    // and not in a superclass.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private static MediaSessionCompat.Callback callback(MediaSessionEventReceiver sessionReceiver) throws Exception {
    // Goes from the receiver's session to MediaSessionCompat's private mImpl and asks it for the
    // callback, so each key reaches the same callback the session uses without a controller in
    // between.
    Object impl = field(field(sessionReceiver, "mediaSessionCompat"), "mImpl");
    Method getCallback = impl.getClass().getMethod("getCallback");
    getCallback.setAccessible(true);
    return (MediaSessionCompat.Callback) getCallback.invoke(impl);
  }

  /** Hands a media-button intent to the session's callback, as the system does. */
  private static boolean press(MediaSessionEventReceiver sessionReceiver, Intent mediaButton) throws Exception {
    return callback(sessionReceiver).onMediaButtonEvent(mediaButton);
  }

  private static Intent key(int action, int code) {
    return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
  }

  @Test
  public void sessionMapsMediaKeys() throws Exception {
    // initialize() is called before the listener is registered and before the callback is read.
    MediaSessionEventReceiver sessionReceiver = new MediaSessionEventReceiver(context);
    sessionReceiver.initialize();
    Recorder recorder = new Recorder();
    sessionReceiver.registerMediaActionListener(recorder);
    // Expected mapping, in order: PLAY, PLAY_PAUSE and HEADSETHOOK each give resume; PAUSE and
    // STOP each give stop; NEXT gives next; PREVIOUS gives previous. Each key-down must be
    // reported as handled.
    int[] codes = {KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK,
        KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS};
    for (int code : codes) {
      assertTrue(press(sessionReceiver, key(KeyEvent.ACTION_DOWN, code)));
    }
    assertEquals(List.of("resume", "resume", "resume", "stop", "stop", "next", "previous"), recorder.calls);

    // A volume key, a key-up and an intent with no key event must add no call, so the count stays
    // at seven.
    press(sessionReceiver, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    press(sessionReceiver, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
    press(sessionReceiver, new Intent(Intent.ACTION_MEDIA_BUTTON));
    assertEquals(7, recorder.calls.size());
    // A controller's own command may come with no extras and no result receiver.
    callback(sessionReceiver).onCommand("custom_command", null, null);
    sessionReceiver.release();
  }

  @Test
  public void mediaKeysMoveTheTourAndLeavingItUndoesEverything() throws Exception {
    // The activity is started with the tour name "Masada", the title that assertPosted expects.
    ActivityController<TourActivity> controller = Robolectric.buildActivity(TourActivity.class,
        new Intent().putExtra(TourActivity.EXTRA_TOUR_NAME, "Masada")).setup();
    MediaActionHelper helper = controller.get().mediaActionHelper;
    // Takes the session receiver that the activity's own helper created, so the keys below move
    // the real tour.
    MediaSessionEventReceiver sessionReceiver = (MediaSessionEventReceiver) field(helper, "mediaSessionEventReceiver");
    press(sessionReceiver, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
    assertPosted("Western Palace", R.drawable.exo_controls_pause);
    // Stop pauses without changing the stop: the text stays "Western Palace" and the icon turns to
    // play. The next key, previous, plays again from the first stop.
    press(sessionReceiver, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
    assertPosted("Western Palace", R.drawable.exo_controls_play);
    press(sessionReceiver, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
    assertPosted("Snake Path Gate", R.drawable.exo_controls_pause);
    // Kept before teardown, because afterwards the helper no longer holds the receiver through
    // which it is reached.
    MediaSessionCompat session = (MediaSessionCompat) field(sessionReceiver, "mediaSessionCompat");

    // Leaving the screen must cancel the notification, deactivate the session, clear the helper's
    // receiver field and unregister every MediaActionReceiver from the application.
    controller.pause().stop().destroy();
    assertNull(posted());
    assertFalse(session.isActive());
    assertNull(field(helper, "mediaSessionEventReceiver"));
    assertTrue(shadowOf((android.app.Application) context).getRegisteredReceivers().stream()
        .noneMatch(wrapper -> wrapper.broadcastReceiver instanceof MediaActionReceiver));
  }
}
