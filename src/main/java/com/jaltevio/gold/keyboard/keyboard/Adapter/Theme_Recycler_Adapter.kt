/*
 * Shows a list of theme drawables, each as the background of a card, with a tick image on the one
 * card whose position equals selectedPosition. Tapping a card stores its position in
 * selectedPosition and rebinds every row, so the tick moves to the tapped card. selectedPosition
 * is internal and mutable, so other code in the module can read or preset it.
 */
package com.jaltevio.gold.keyboard.keyboard.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.gold.keyboard.keyboard.R

/**
 * Recycler Adapter for showing List of Themes Drawable ...
 * */

class Theme_Recycler_Adapter(private val themes: IntArray, internal var selectedPosition: Int) :
    RecyclerView.Adapter<Theme_Recycler_Adapter.MyViewHolder>() {
    /**
     * Declared inner so the click listener can write the adapter's selectedPosition and call
     * notifyDataSetChanged.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view_theme: ImageView = view.findViewById(R.id.view_theme)
        var tickimg: ImageView = view.findViewById(R.id.tickimg)
        var cardView: CardView = view.findViewById(R.id.cardView)

        init {
            cardView.setOnClickListener {
                // notifyDataSetChanged rebinds all rows, which hides the old tick and shows the
                // new one.
                selectedPosition = layoutPosition
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.theme_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each themes entry is a drawable resource id, loaded through the Resources of the
        // holder's views.
        holder.cardView.background =
            holder.view_theme.resources.getDrawable(themes[position])
        // If selectedPosition matches no index, for example -1, no row shows a tick.
        if (position == selectedPosition) {
            holder.tickimg.visibility = View.VISIBLE
        } else {
            holder.tickimg.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return themes.size
    }
}
