/*
 * Builds the list of points to route for a tour, hands it to the map model and passes the result
 * on to the view. Both start methods first remove any saved direction file and clear the model's
 * earlier response. They then either send a request with this presenter as the listener, or tell
 * the view at once that there is nothing to request. The full tour takes its points from the way
 * point manager, while the partial route takes the tour's rooms up to a given stop. Steps saved by
 * a completed chain can be shown again from the JSON file without a new request.
 */
package com.zalnenor.android.ui.navigation.presenter

import android.content.Context
import android.location.Location

import com.belritix.smartmansions.data.TMansionRoom
import com.belritix.smartmansions.direction.DirectionListener
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.android.ui.navigation.model.MapModel
import com.zalnenor.android.ui.navigation.model.MapModelImpl
import com.zalnenor.android.ui.navigation.model.WayPointManager
import com.zalnenor.android.ui.navigation.utils.DirectionUtils
import com.zalnenor.android.ui.navigation.view.MapViewable
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class MapPresenter(
    private val context: Context,
    private val mapViewable: MapViewable,
    private val wayPointManager: WayPointManager

) : MapPresentable, DirectionListener {
    /**
     * Kept for the presenter's lifetime, so its point and step lists are reused across requests.
     */
    private val mapModel: MapModel = MapModelImpl(context)
    private val directionUtils: DirectionUtils = DirectionUtils(context)

    override fun startCompleteDirectionMode(fromLatLng: LatLng?) {
        FileLog.d(LOG_TAG, "startCompleteDirectionMode $fromLatLng")
        // Removing the old file first means a failed or empty new request leaves no file from an
        // earlier route.
        deleteDirectionJsonIfRequired()

        // The model appends to its lists, so they are cleared before each new request.
        mapModel.clearDirectionResponse()
        val directionalWayPoints = getDirectionalWayPointsForCompleteTour()
        if (directionalWayPoints.isNotEmpty()) {
            FileLog.d(
                LOG_TAG,
                "Directional wayPoints are not empty, go for direction request : size " + directionalWayPoints.size
            )
            // With a null fromLatLng, the first tour point is the origin.
            mapModel.makeDirectionRequest(fromLatLng, directionalWayPoints, this)
        } else {
            FileLog.d(LOG_TAG, "Directional wayPoints are empty, do not go for direction request")
            mapViewable.onDirectionRequestComplete()
        }
    }

    override fun startDirectionModeTillStop(
        tourRooms: List<TMansionRoom>?,
        fromLatLng: LatLng?,
        toLatLng: LatLng?
    ) {
        FileLog.d(LOG_TAG, "startDirectionModeTillStop $fromLatLng, toLatLng$toLatLng")
        deleteDirectionJsonIfRequired()

        mapModel.clearDirectionResponse()
        // Both ends are required here. With no rooms, the request still goes out with fromLatLng
        // as its only point.
        if (fromLatLng != null && toLatLng != null) {
            // The route goes from fromLatLng through the tour's stops up to and including the one
            // at toLatLng.
            val directionalWayPoints = getDirectionalWayPointsTillStop(tourRooms, toLatLng)
            FileLog.d(
                LOG_TAG,
                "Destination wayPoint is not empty, go for direction request : size " + directionalWayPoints.size
            )
            mapModel.makeDirectionRequest(fromLatLng, directionalWayPoints, this)
        } else {
            FileLog.d(LOG_TAG, "Directional wayPoints are empty, do not go for direction request")
            mapViewable.onDirectionRequestComplete()
        }
    }

    private fun deleteDirectionJsonIfRequired() {
        if (isDirectionJsonPresent()) {
            deleteDirectionJsonFile()
        }
    }

    // DirectionListener callbacks
    override fun onDirectionSuccess(stepList: List<Step>?) {
        // A null list is dropped without telling the view.
        stepList?.let {
            mapViewable.onDirectionSuccess(stepList)
        }
    }

    override fun onDirectionFailure(throwable: Throwable?) {
        // The cause is not passed on; for a non-OK response, the model reports null in any case.
        mapViewable.onDirectionRequestFailed()
    }

    override fun isDirectionJsonPresent(): Boolean {
        // openFileOutput writes to this same directory, so this finds the file the model saved.
        val file = context.filesDir.absolutePath + "/" + MapModelImpl.DIRECTION_JSON_FILE_NAME
        val f = File(file)
        return f.exists()
    }

    override fun deleteDirectionJsonFile() {
        val result: Boolean =
            context.deleteFile(MapModelImpl.DIRECTION_JSON_FILE_NAME)
        // The result is only logged; it is false when nothing was deleted.
        FileLog.d(LOG_TAG, "deleteDirectionJsonFile with result $result")
    }

    override fun showDirectionFromJson() {
        val json =
            readDirectionJsonFile(context)
        // A missing or unreadable file gives null, and then nothing is shown.
        if (!json.isNullOrEmpty()) {
            // The TypeToken keeps Step as the element type, so Gson rebuilds Step objects rather
            // than generic maps.
            val listType = object : TypeToken<MutableList<Step>>() {}.type
            val directionsList: MutableList<Step>? = Gson().fromJson(json, listType)
            mapViewable.onDirectionSuccess(directionsList!!)
        }
    }

    private fun readDirectionJsonFile(context: Context): String? {
        try {
            val inputStream = context.openFileInput(MapModelImpl.DIRECTION_JSON_FILE_NAME)
            val inputStreamReader = InputStreamReader(inputStream)
            val stringBuilder = StringBuilder()
            // Lines are joined without separators, which does not change the meaning of JSON
            // produced by Gson. The reader closes the file when done or on a read error.
            BufferedReader(inputStreamReader).use { reader ->
                var t = reader.readLine()
                while (t != null) {
                    stringBuilder.append(t)
                    t = reader.readLine()
                }
            }
            return stringBuilder.toString()
        } catch (e: IOException) {
            // FileNotFoundException is also an IOException, so a missing file ends up here.
            return null
        }
    }

    override fun getDirectionArrowResId(maneuver: String): Int {
        return directionUtils.getDirectionArrowResId(maneuver)
    }

    private fun getDirectionalWayPointsForCompleteTour(): MutableList<LatLng> {
        val wayPoints = wayPointManager.allWayPoints
        val directionalWayPoints = mutableListOf<LatLng>()
        // A null way point list gives an empty result, which the caller treats as nothing to
        // request.
        wayPoints?.run {
            for (wayPoint in wayPoints) {
                FileLog.d(LOG_TAG, "Add wayPoint details $wayPoint")
                val latLng = LatLng(
                    java.lang.Double.valueOf(wayPoint.latitude),
                    java.lang.Double.valueOf(wayPoint.longitude)
                )
                directionalWayPoints.add(latLng)
            }
        }
        return directionalWayPoints
    }

    private fun getDirectionalWayPointsTillStop(
        tourRooms: List<TMansionRoom>?, toLatLng: LatLng?
    ): MutableList<LatLng> {
        val directionalWayPoints = mutableListOf<LatLng>()
        if (toLatLng == null) {
            return directionalWayPoints
        }
        if (!tourRooms.isNullOrEmpty()) {
            val size = tourRooms.size
            if (size > 0) {
                // Rooms are taken in list order up to the first one whose coordinates equal
                // toLatLng, and if none matches, every room is included. For example, rooms A, B
                // and C with toLatLng at B give A and B.
                for (index in 0 until size) {

                    val room = tourRooms[index]
                    val roomLatLng = LatLng(
                        Location.convert(room.roomLattitude),
                        Location.convert(room.roomLongitude)
                    )

                    if (isRoomStop(roomLatLng, toLatLng)) {
                        directionalWayPoints.add(roomLatLng)
                        FileLog.d(LOG_TAG, "isRoomStop return the waypoints till this stop")
                        break
                    }
                    FileLog.d(
                        LOG_TAG,
                        "insertDirectionWayPoint for index $index, roomLatLng$roomLatLng"
                    )
                    directionalWayPoints.add(roomLatLng)
                }

            }
        }
        return directionalWayPoints
    }

    private fun isRoomStop(roomLatLng: LatLng, toLatLng: LatLng?): Boolean {
        if (toLatLng == null) {
            return false
        }
        // Exact double comparison with no tolerance, so a room only matches when both values are
        // identical.
        return (toLatLng.latitude == roomLatLng.latitude) && (toLatLng.longitude == roomLatLng.longitude)
    }

    companion object {
        private const val LOG_TAG = "MapPresenter"
    }
}
