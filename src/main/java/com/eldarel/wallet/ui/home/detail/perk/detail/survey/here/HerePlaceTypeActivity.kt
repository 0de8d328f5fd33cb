/*
 * Reads place categories from a JSON asset into places, shows them in an ExpandableListView and
 * lets the user check and uncheck entries. The inner PlaceAdapter reads the same places list the
 * loader fills and the click handler edits, so the list and the returned result always reflect one
 * shared model. onCreate must call loadPlaceTypes before setupList so the adapter sees filled
 * data, and setupList must run before the child click listener, because onChildClick reads the
 * lateinit adapter. returnSelection walks that model in group and child order to build the result
 * string.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.utils.readAssetText
import app.binding.HerePlaceGroupBinding
import app.binding.HerePlaceTypeBinding
import app.binding.PlaceChildBinding
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * Shows place categories from an asset file and, when the toolbar's back arrow is tapped, returns
 * the checked names joined by ", " under "result_place_type".
 */
class HerePlaceTypeActivity : BaseActivity() {

    companion object {}

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HerePlaceTypeBinding.inflate(layoutInflater)
    }

    /**
     * Shared by the loader, the adapter, the click handler and returnSelection; its order is the
     * order of the JSON array.
     */
    val places = ArrayList<PlaceGroup>()
    /**
     * Assigned in setupList; reading it earlier throws.
     */
    lateinit var adapter: PlaceAdapter

    private fun loadPlaceTypes() {
        try {
            // Expects {"place":[{"name":...,"child":[...]}]}. Any failure (missing asset, bad
            // JSON, a missing "place" or "child") is printed and ends loading; groups added before
            // the failure stay, so the list may be partial or empty.
            val json = JSONObject(readAssetText("here_type_place.json"))
            val array = json.getJSONArray("place")
            val n = array.length()
            for (i in 0 until n) {
                val obj = array.getJSONObject(i)
                // A missing name becomes an empty string, while a missing "child" array throws and
                // drops this group and all later ones.
                val name = obj.optString("name")
                val childArray = obj.getJSONArray("child")

                val group = PlaceGroup(name)
                for (j in 0 until childArray.length()) {
                    group.addChild(PlaceChild(childArray.getString(j), false))
                }

                places.add(group)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Positions outside the model are ignored, but the click is still reported as handled.
        if (groupPosition < places.size &&
            childPosition < places[groupPosition].children.size
        ) {
            val child: PlaceChild = adapter.getChild(
                groupPosition,
                childPosition
            )
            // Toggles the shared object in place, so writing it back on the next line stores the
            // same instance; notifyDataSetChanged then redraws every checkbox from isChecked.
            child.isChecked = !child.isChecked
            places.get(groupPosition).children.set(childPosition, child)
            adapter.notifyDataSetChanged()
        }
        // True marks the click as consumed by this handler.
        return true
    }

    private fun setupList() {
        binding.expandableListView.setAdapter(
            PlaceAdapter().also {
                adapter = it
            })
    }

    private fun returnSelection() {
        // With "A" and "B" checked the result is "A, B"; with nothing checked it is an empty
        // string. The separator is added only between names.
        var s = ""
        for (group in places) {
            for (child in group.children) {
                if (child.isChecked) {
                    if (s.isNotEmpty()) {
                        s += ", "
                    }
                    s += child.name
                }
            }
        }
        val intent = Intent()
        intent.putExtra("result_place_type", s)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The toolbar's back arrow returns the types checked so far.
        initToolbar(R.string.place_type) { returnSelection() }

        loadPlaceTypes()
        setupList()

        binding.expandableListView.setOnChildClickListener(this::onChildClick)
    }

    inner class PlaceAdapter : BaseExpandableListAdapter() {
        override fun getGroupCount(): Int {
            return places.size
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return places[groupPosition].children.size
        }

        override fun getGroup(groupPosition: Int): PlaceGroup {
            return places[groupPosition]
        }

        override fun getChild(groupPosition: Int, childPosition: Int): PlaceChild {
            return places[groupPosition].children[childPosition]
        }

        /**
         * Ids are plain positions and hasStableIds says false, so the list does not rely on ids
         * surviving data changes.
         */
        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val place = getGroup(groupPosition)
            // A recycled view is rebound instead of inflated; a new one is inflated without
            // attaching it, as the list adds it itself.
            val binding: HerePlaceGroupBinding =
                convertView?.let { HerePlaceGroupBinding.bind(it) } ?: HerePlaceGroupBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            binding.textView.text = place.name
            return binding.root
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val place = getChild(groupPosition, childPosition)
            val binding: PlaceChildBinding =
                convertView?.let { PlaceChildBinding.bind(it) } ?: PlaceChildBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            binding.label.text = place.name
            // Always set from the model, since a recycled row may still show another child's
            // state.
            binding.checkBox.isChecked = place.isChecked
            return binding.root
        }

        /**
         * Must be true for the child click listener to receive taps.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

    /**
     * Inner classes, so each instance holds a reference to the activity.
     */
    inner class PlaceGroup(val name: String) {
        val children: MutableList<PlaceChild> = ArrayList()
        fun addChild(child: PlaceChild) {
            children.add(child)
        }
    }

    inner class PlaceChild(val name: String, var isChecked: Boolean)
}
