/*
 * Splits a route through many way points into chunks of at most 26 points and requests directions
 * for each chunk in turn. It collects the steps from every answer into one list.
 * makeDirectionRequest works out how many requests are needed and sends the first one. Each
 * successful callback drops the points just routed, puts the last of them back in front as the
 * next origin, and sends the next chunk until the count runs out. The listener then gets the full
 * step list, and the steps are saved as JSON in app-private storage; any failure stops the chain.
 */
package com.zalnenor.android.ui.navigation.model

import android.content.Context

import com.belritix.smartmansions.R
import com.belritix.smartmansions.direction.DirectionListener
import com.belritix.smartmansions.direction.DrawDirectionAsyncTask
import com.belritix.smartmansions.utils.FileLog
import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import java.io.FileNotFoundException
import java.io.IOException

class MapModelImpl(private val context: Context) : MapModel, DirectionCallback {
    private val mapApiKey: String = context.resources.getString(R.string.google_maps_key)
    /**
     * Set on each makeDirectionRequest and read by both callbacks.
     */
    private lateinit var directionListener: DirectionListener
    /**
     * Points sent in the latest request; its size tells onDirectionSuccess how many leading points
     * to drop. When fewer than 26 points are pending, this is the pending list itself rather than
     * a copy.
     */
    private var usedWayPoints: MutableList<LatLng> = mutableListOf()
    /**
     * Points not yet routed, with the current origin first.
     */
    private var directionalWayPoints: MutableList<LatLng> = mutableListOf()
    /**
     * Requests still to send after the one in flight.
     */
    private var numberOfHitsRequired = 0
    private lateinit var nextFromLocation: LatLng
    /**
     * Steps from every successful response of the current chain, in request order.
     */
    private var stepsList: MutableList<Step> = mutableListOf()

    override fun makeDirectionRequest(
        fromLocation: LatLng?,
        wayPoints: MutableList<LatLng>,
        directionListener: DirectionListener
    ) {
        FileLog.d(LOG_TAG, "makeDirectionRequest with wayPoints count " + wayPoints.size)
        this.directionListener = directionListener
        fromLocation?.let {
            FileLog.d(LOG_TAG, "makeDirectionRequest with fromLocation " + fromLocation)
            // Prepended so that it becomes the origin of the first request. Existing content is
            // kept, so the lists must have been cleared beforehand.
            directionalWayPoints.add(0, fromLocation)
        }
        directionalWayPoints.addAll(wayPoints)
        setNumberOfHitsRequired(directionalWayPoints.size)
        // Only an empty list gives zero hits.
        if (numberOfHitsRequired == 0) {
            directionListener.onDirectionFailure(Throwable())
        }
        if (numberOfHitsRequired > 0) {
            // Lowered before sending, so the count holds only the requests still to follow this
            // one.
            numberOfHitsRequired--
            executeDirectionRequest(directionalWayPoints)
        }
    }

    // One direction request per started block of 25 way points after the first one, because each
    // request starts from the last point of the one before; a single point still gets one request.
    private fun setNumberOfHitsRequired(wayPointSize: Int) {
        // For example, 60 points give 59 / 25 = 2 full blocks plus a remainder of 9, so 3 hits,
        // and 51 points give 2 hits.
        numberOfHitsRequired = ((wayPointSize - 1) / 25)
        // For an empty list, (0 - 1) / 25 truncates to 0 and the remainder is -1, so no hit is
        // counted.
        val extraHits = (wayPointSize - 1) % 25
        if (extraHits > 0 || wayPointSize == 1) {
            numberOfHitsRequired++
        }
        FileLog.d(LOG_TAG, "setNumberOfHitsRequired numberOfHitsRequired $numberOfHitsRequired")
    }

    private fun executeDirectionRequest(wayPoints: MutableList<LatLng>?) {
        wayPoints?.let {
            if (wayPoints.isNotEmpty()) {
                // At most the origin plus 25 more points go into one request. For example, 60
                // points: the first request uses points 0 to 25 and 34 remain. Point 25 is put
                // back in front, the second request uses 26 of those 35, and the third uses the
                // last 10.
                val indexValue = if (wayPoints.size > DEFAULT_DESTINATION_WAY_POINT_INDEX) {
                    DEFAULT_DESTINATION_WAY_POINT_INDEX
                } else {
                    wayPoints.size
                }

                FileLog.d(LOG_TAG, "origin index 0 & destination index $indexValue")

                // A list of exactly 26 points also matches, and subList(0, 26) then covers the
                // whole list. The chunk is copied, so it stays valid when the list changes.
                usedWayPoints = if (indexValue == DEFAULT_DESTINATION_WAY_POINT_INDEX) {
                    wayPoints.subList(0, indexValue).toMutableList()
                } else {
                    wayPoints
                }
                FileLog.d(
                    LOG_TAG,
                    "executeDirectionRequest, with usedWayPoints size: " + usedWayPoints.size
                )
                sendDirectionRequest(usedWayPoints)
                // Read in onDirectionSuccess so the next chunk starts where this one ended.
                nextFromLocation = usedWayPoints[usedWayPoints.size - 1]
            }
        }
    }

    private fun sendDirectionRequest(directionPoints: MutableList<LatLng>) {
        FileLog.d(
            LOG_TAG,
            "sendDirectionRequest called with directionPoints " + "$directionPoints.size"
        )

        DrawDirectionAsyncTask(
            directionPoints,
            this,
            mapApiKey,
            context.resources.getBoolean(R.bool.enable_direction_request_logs)
        ).execute()
    }

    override fun onDirectionSuccess(direction: Direction?, rawBody: String?) {

        // The points sent in the last request lead the list and are dropped, including the origin,
        // so the list then holds only points not yet routed, even where one of them comes again.
        val removed = usedWayPoints.size
        directionalWayPoints.subList(0, removed).clear()
        FileLog.d(
            LOG_TAG,
            "Removed directional wayPoints result $removed" + " remaining list contains waypoint count " + directionalWayPoints.size
        )
        // On a bad response, processDirectionResponse has already reported the failure and zeroed
        // the count.
        if (!processDirectionResponse(direction)) {
            return
        }
        if (numberOfHitsRequired > 0) {
            FileLog.d(
                LOG_TAG,
                "onDirectionSuccess, execute next direction request numberOfHitsRequired: $numberOfHitsRequired"
            )

            numberOfHitsRequired--
            directionalWayPoints.add(0, nextFromLocation)
            FileLog.d(
                LOG_TAG,
                "onDirectionSuccess, added last destination as new origin in the directional way points list: $nextFromLocation"
            )

            executeDirectionRequest(directionalWayPoints)
        } else {
            // Sent only after the last request, so the listener gets the steps of all chunks at
            // once.
            directionListener.onDirectionSuccess(stepsList)

            createDirectionJson(context, stepsList)
        }
    }

    override fun onDirectionFailure(t: Throwable?) {
        // With the count at zero, no later callback continues the chain; collected steps stay
        // until clearDirectionResponse.
        numberOfHitsRequired = 0
        directionListener.onDirectionFailure(t)
    }

    override fun clearDirectionResponse() {
        // Must run before makeDirectionRequest, which appends to these lists instead of replacing
        // them; the hit count is recomputed there.
        directionalWayPoints.clear()
        stepsList.clear()
        usedWayPoints.clear()
    }

    /**
     * Returns false for a response that is not OK, after handling it like a transport failure, so
     * that no further request is sent and no success is reported.
     */
    private fun processDirectionResponse(direction: Direction?): Boolean {
        if (direction != null && direction.isOK) {
            val route = direction.routeList
            // Only the first route is read; the steps of its legs are appended in leg order.
            for (legs in route[0].legList) {
                stepsList.addAll(legs.stepList)
            }
            return true
        }
        onDirectionFailure(null)
        return false
    }

    private fun createDirectionJson(context: Context, stepList: List<Step>?) {
        // A null or empty list writes no file.
        if (!stepList.isNullOrEmpty()) {
            try {
                // MODE_PRIVATE replaces any earlier content of the file, and write errors below
                // are only logged.
                context.openFileOutput(DIRECTION_JSON_FILE_NAME, Context.MODE_PRIVATE).use { outputStream ->
                    val directionJson =
                        Gson().toJson(stepList)
                    directionJson?.let {
                        FileLog.d(LOG_TAG, "create direction json with content $directionJson")
                        outputStream.write(it.toByteArray())
                    }
                }
                FileLog.d(LOG_TAG, "create direction json file success")
            } catch (e: FileNotFoundException) {
                FileLog.d(LOG_TAG, "create direction json file success failed with exception ${e.message}")
            } catch (e: IOException) {
                FileLog.d(LOG_TAG, "create direction json file success failed with exception ${e.message}")
            }
        }
    }

    companion object {
        private const val LOG_TAG = "MapModelImpl"
        const val DIRECTION_JSON_FILE_NAME = "directions.json"
        /**
         * Points per request: one origin plus 25 further points.
         */
        const val DEFAULT_DESTINATION_WAY_POINT_INDEX = 26
    }
}
