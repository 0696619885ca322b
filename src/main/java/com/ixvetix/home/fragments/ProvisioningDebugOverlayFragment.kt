/*
 * Shows a draggable overlay that lists key/value debug entries pushed by the asset setup UI
 * service. In onResume the fragment registers a callback and asks the service to start collecting
 * debug entries. In onPause it stops collection and unregisters, so updates arrive only while the
 * fragment is resumed. Each callback that reports DebugInfoEntriesUpdated replaces the adapter's
 * whole list with the values of the received map. A long press arms dragging, after which move
 * events reposition the overlay root until the finger lifts.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.AssetSetupUIServiceCommand
import com.ixvetix.core.AssetSetupUIServiceData
import com.ixvetix.core.AssetSetupUIServiceDataCallback
import com.ixvetix.core.AssetSetupUIServiceState
import com.ixvetix.core.DebugInfoEntry
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

/**
 * fragment for debug overlay to provisioning flow.
 * developers can long tap on top of this fragment in order to freely drag it around
 */
class ProvisioningDebugOverlayFragment : IRobotBaseFragment() {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: DebugOverlayAdapter
    private var recyclerView: DebugOverlayRecyclerView? = null

    /**
     * Set by the long-click listener and cleared on ACTION_UP; move events reposition the overlay
     * only while this is true.
     */
    private var debugOverlayHandleTouch: Boolean = false
    private var debugOverlayDx: Float = 0f //offset x between view and touch
    private var debugOverlayDy: Float = 0f //offset y between view and touch

    //recycler view adapter
    class DebugOverlayAdapter : RecyclerView.Adapter<DebugOverlayAdapter.DebugOverlayViewHolder>() {

        /**
         * Holds the current snapshot of entries; updateAllEntries replaces it wholesale rather
         * than editing individual rows.
         */
        private val debugEntriesList = arrayListOf<DebugInfoEntry>()

        override fun getItemCount(): Int {
            return debugEntriesList.size
        }

        fun updateAllEntries(entriesList: List<DebugInfoEntry>) {
            debugEntriesList.clear()
            debugEntriesList.addAll(entriesList)
            // No per-item diff is computed, so every visible row is rebound after each update.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugOverlayViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DebugOverlayViewHolder(layoutInflater, parent)
        }

        override fun onBindViewHolder(holder: DebugOverlayViewHolder, position: Int) {
            holder.keyView?.text = debugEntriesList[position].key
            holder.valueView?.text = debugEntriesList[position].value
        }

        //recycler view item view holder
        class DebugOverlayViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
                RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_debug_overlay, parent, false)) {
            val keyView: TextView? = itemView.findViewById<View>(R.id.debug_entry_key) as TextView
            val valueView: TextView? = itemView.findViewById<View>(R.id.debug_entry_value) as TextView
        }
    }

    //platform callback
    private val assetSetupUiServiceCallback =
        AssetSetupUIServiceDataCallback { serviceData ->
            /** update overlay */
            if (serviceData.stateChangelist.contains(AssetSetupUIServiceState.DebugInfoEntriesUpdated)) {
                // Callbacks that carry other state changes leave the displayed list untouched.
                updateDebugEntries(serviceData.debugInfoEntries)
            }
        }

    //update overlay entries upon receipt from platform callback
    private fun updateDebugEntries(debugInfoEntries: HashMap<String, DebugInfoEntry>?) {
        // A null map is ignored, so the overlay keeps showing its previous entries; rows follow
        // the HashMap's iteration order, not any sorting of the keys.
        debugInfoEntries?.let {
            val entriesList = arrayListOf<DebugInfoEntry>()
            debugInfoEntries.forEach {
                entriesList.add(it.value)
            }
            // Callbacks are registered only in onResume, which runs after onCreateView has
            // initialised viewAdapter.
            viewAdapter.updateAllEntries(entriesList)
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * ProvisioningDebugOverlayFragment using default values.
         *
         * @return A new instance of fragment ProvisioningDebugOverlayFragment.
         */
        @JvmStatic
        fun newInstance(): ProvisioningDebugOverlayFragment = ProvisioningDebugOverlayFragment()
    }

    //onCreateView override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_provisioning_debug_overlay, container, false)
        // use a linear layout manager
        viewManager = LinearLayoutManager(context)
        viewAdapter = DebugOverlayAdapter()
        recyclerView = view.findViewById<DebugOverlayRecyclerView>(R.id.debug_entries_list).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Removing this fragment takes it through onPause, which stops collection and unregisters
        // the callback.
        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            //close debug overlay
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        view.findViewById<View>(R.id.debug_overlay_layout).apply {
            setOnLongClickListener {
                debugOverlayHandleTouch = true
                // Returning false leaves the long click unconsumed; it only arms dragging for the
                // following move events.
                false
            }
            setOnTouchListener { view, motionEvent ->
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stores the offset between the view's position and the touch's screen
                        // coordinates, so the grab point stays under the finger. Example: a view
                        // at x=100 touched at rawX=140 gives dx=-40, and a later move to rawX=200
                        // places the view at x=160.
                        debugOverlayDx = view.x - motionEvent.rawX
                        debugOverlayDy = view.y - motionEvent.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (debugOverlayHandleTouch) {
                            view.y = motionEvent.rawY + debugOverlayDy
                            view.x = motionEvent.rawX + debugOverlayDx
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        debugOverlayHandleTouch = false
                    }
                }
                // Returning false lets the view's own touch handling still receive the events,
                // which the long-click detection that arms dragging depends on.
                return@setOnTouchListener false
            }

        }

        return view
    }

    //fragment life cycle
    override fun onResume() {
        super.onResume()
        // Subscribing before sending the start command means entries produced in response already
        // have a subscriber to reach.
        RegistryService.getInstance().assetSetupUIService.registerUISubscriber(assetSetupUiServiceCallback)
        RegistryService.getInstance().assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.StartDebugEntriesCollection, null)
    }

    override fun onPause() {
        super.onPause()
        // Reverses onResume in the opposite order: collection is stopped first, then the callback
        // is removed.
        RegistryService.getInstance().assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.StopDebugEntriesCollection, null)
        RegistryService.getInstance().assetSetupUIService.unregisterSubscriber(assetSetupUiServiceCallback)
    }

}
