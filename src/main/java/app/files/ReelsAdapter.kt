/*
 * Shows each file in files as a Glide-loaded thumbnail and lets the user mark files with a check
 * mark. Binding attaches click and long-click listeners built from this adapter and the holder.
 * toggleSelection flips a holder's check mark, updates selectedFiles and posts the new count to
 * the activity-scoped ReelsViewModel. That view model is only assigned in onCreateViewHolder, so
 * selection must not run before a holder has been created.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welrarel.R

import app.callbacks.ImageClickListener
import app.callbacks.ItemLongClickCallback

import java.io.File

class ReelsAdapter(
    @JvmField val context: Context,
    @JvmField val files: ArrayList<File>,
    @JvmField val itemClickListener: ImageClickListener,
    @JvmField val longClickListener: ItemLongClickCallback

) : RecyclerView.Adapter<ReelsAdapter.ReelViewHolder>() {
    /**
     * Reading this before onCreateViewHolder first runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel:ReelsViewModel
    @JvmField var deletingUri:Uri?=null
    @JvmField var allSelected = false
    @JvmField var selectionMode =
        false
    /**
     * Matched by File equality in contains and remove, so lookups compare paths rather than object
     * identity.
     */
    @JvmField val selectedFiles = ArrayList<File>()
    @JvmField val pendingUris = ArrayList<Uri>()
    @JvmField var deleteRequestNeeded =false




    override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {

        val file = files[position]

        Glide.with(context)
            .load(file.path)
            .into(holder.thumbnail)

        // The position is captured at bind time and passed into the listener.
        holder.thumbnail.setOnClickListener(SelectableClickListener(this,holder,position,file))
        holder.thumbnail.setOnLongClickListener(FileLongClickListener(this,holder))

        // A recycled holder keeps its previous check mark, so every bind resets it from whether
        // this file is selected.
        val visibilityStatus =if (selectedFiles.contains(file))
        {View.VISIBLE} else {View.GONE}
        holder.checkMark.visibility=visibilityStatus

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recent_reels_card,
            parent,
            false
        )

        // Runs for every new holder, but the provider returns the same view model per activity. A
        // context that is not a FragmentActivity makes the cast throw.
        viewModel=ViewModelProvider(context as FragmentActivity).get(ReelsViewModel::class.java)

        return ReelViewHolder(view)
    }

    fun toggleSelection(holder:ReelViewHolder) {
        val position = holder.adapterPosition
        val fileSelected =files[position]
        val checkMark = holder.checkMark
        // The check mark's visibility is the selection state, which onBindViewHolder keeps matched
        // to selectedFiles. For example, tapping a selected file hides the mark and removes the
        // file.
        if (checkMark.visibility == View.GONE) {
            checkMark.visibility = View.VISIBLE
            selectedFiles.add(fileSelected)
        } else {
            checkMark.visibility = View.GONE
            selectedFiles.remove(fileSelected)
        }
        // The count is sent as text, so three selected files send "3".
        viewModel.selectedCount.value = "${selectedFiles.size}"
    }



    override fun getItemCount(): Int {
        return files.size
    }

    inner class ReelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        @JvmField val thumbnail: ImageView = itemView.findViewById(R.id.reels_image_view)
        @JvmField val checkMark: ImageView = itemView.findViewById(R.id.checkMark)
        init {
            val itemLayout: CardView = itemView.findViewById(R.id.itemView)
        }
        override fun onClick(view: View?) {
        }
    }



}
