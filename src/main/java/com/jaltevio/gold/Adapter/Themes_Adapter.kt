/*
 * Supplies a RecyclerView with one card per entry of a drawable id array, drawing each drawable as
 * the card's background and showing a tick overlay on the entry at selectedPosition. The row
 * layout is chosen for each new holder from whichever Ints flag equals 1, falling back to
 * item_theme. Each holder caches its three child views. A card click moves selectedPosition to
 * that holder's position and asks for a full rebind, which is what moves the tick. The owner
 * passes the initially ticked index in the constructor.
 */
package com.jaltevio.gold.Adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.jaltevio.gold.Ints
import com.jaltevio.gold.R

/**
 * Shows one card per drawable resource id in themes and ticks the item at selectedPosition;
 * only one item is ticked at a time.
 */
class Themes_Adapter(private val themes: IntArray, internal var selectedPosition: Int) : RecyclerView.Adapter<Themes_Adapter.MyViewHolder>() {

    /**
     * Flags are tested in a fixed order, kpv1 to kpv9 and then kv1 to kv4, and the first one equal
     * to 1 wins; for example, with kpv2 and kv1 both 1, it_theme_kp2 is inflated. If none equals
     * 1, item_theme is used. Every one of these layouts must contain view_theme, tickimg and
     * cardView, because the holder looks them up and keeps them as non-null references.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        if (Ints.kpv1 == 1) {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // still passed so the row's layout params resolve against it.
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp1, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv2 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp2, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv3 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp3, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv4 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp4, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv5 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp5, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv6 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp6, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv7 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp7, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv8 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp8, parent, false)
            return MyViewHolder(itemView)
        } else if (Ints.kpv9 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_kp9, parent, false)
            return MyViewHolder(itemView)
        }

        else if (Ints.kv1 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_k1, parent, false)
            return MyViewHolder(itemView)}
        else if (Ints.kv2 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_k2, parent, false)
            return MyViewHolder(itemView)}
        else if (Ints.kv3 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_k3, parent, false)
            return MyViewHolder(itemView)}
        else if (Ints.kv4 == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.it_theme_k4, parent, false)
            return MyViewHolder(itemView)}



        else{
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_theme, parent, false)
                return MyViewHolder(itemView)
            }

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Each entry of themes must be a drawable resource id; position indexes it directly.
        holder.cardView.background =  holder.view_theme.getResources().getDrawable(themes[position])

        // Both branches are needed because holders are recycled, and a holder that showed the tick
        // for an earlier position would otherwise keep it. GONE also removes the overlay from
        // layout.
        if (position==selectedPosition) {
            holder.tickimg.visibility = View.VISIBLE
        }else{
            holder.tickimg.visibility = View.GONE
        }
    }

    /**
     * The item count follows the array length, so a selectedPosition outside 0 until themes.size
     * leaves no card ticked.
     */
    override fun getItemCount(): Int {
        return themes.size
    }

    /**
     * Declared inner so the click listener can write the adapter's selectedPosition and call
     * notifyDataSetChanged.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var KeySP: SharedPreferences? = null
        var view_theme: ImageView
        var cardView :CardView
        var tickimg:RelativeLayout

        init {
            view_theme = view.findViewById(R.id.view_theme)
            tickimg=view.findViewById(R.id.tickimg)
            cardView=view.findViewById(R.id.cardView)


            // A click sets selectedPosition to the holder's layoutPosition and rebinds every item,
            // which hides the old tick and shows the new one. For example, with the tick on 2, a
            // click on card 5 leaves only card 5 ticked. The choice lives only in this adapter,
            // and nothing here saves it.
            cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    selectedPosition=layoutPosition
                    notifyDataSetChanged()
                }
            })

        }


    }
}
