package com.belritix.smartmansions.direction;

import android.os.AsyncTask;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.constant.TransportMode;
import com.belritix.smartmansions.utils.FileLog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for the walking route from the first point through the middle ones to the last, off the
 * main thread; the library hands its answer to the callback.
 */
public class DrawDirectionAsyncTask extends AsyncTask<Void, Void, Void> {

  private static final String TAG = "DrawDirectionAsyncTask";

  private final List<LatLng> points;
  private final DirectionCallback callback;
  private final String serverKey;
  private final boolean logsEnabled;

  public DrawDirectionAsyncTask(List<LatLng> points, DirectionCallback callback, String serverKey, boolean logsEnabled) {
    // A copy: the caller goes on changing its list while the request runs.
    this.points = new ArrayList<>(points);
    this.callback = callback;
    this.serverKey = serverKey;
    this.logsEnabled = logsEnabled;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    int last = points.size() - 1;
    // Example: with 5 points, last is 4 and the middle is points 1 to 3. With 2 points the middle
    // is empty. With 1 point, from and to are the same point. The guard keeps subList(1, 0) from
    // throwing. An empty list throws at get(0).
    List<LatLng> middle = last > 1 ? points.subList(1, last) : Collections.<LatLng>emptyList();
    if (logsEnabled) {
      FileLog.d(TAG, "request from " + points.get(0) + " through " + middle.size() + " points to " + points.get(last));
    }
    // Walking mode. The library delivers the result or the failure to the callback, not to this
    // task.
    GoogleDirection.withServerKey(serverKey)
        .from(points.get(0))
        .and(middle)
        .to(points.get(last))
        .transportMode(TransportMode.WALKING)
        .execute(callback);
    return null;
  }
}
