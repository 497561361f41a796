/*
 * Runs one RecyclerView adapter in one of three modes fixed by the constructor: fee rows with a
 * click handler, message-thread rows with a click handler, or chat messages with a bitmap cache.
 * The private viewType field picks the mode, and callback holds either the click function or the
 * LruCache. The unchecked casts in onCreateViewHolder and onBindViewHolder read callback back
 * according to that mode. onCreateViewHolder builds a binding for the mode's layout,
 * onBindViewHolder fills it from items, and appendNewItems adds chat messages without repeating
 * ids already held. In chat mode, each bind of a message whose image is not in the cache starts a
 * fetch for it.
 */
package app.ui.parent

import android.graphics.Bitmap
import android.util.LruCache
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.ApiClients
import app.chatbinding.ItemMessageBinding
import app.style.ChipStyler
import app.dispatch.MessageImageCallback
import app.feebinding.FeeRowBinding
import app.rowbinding.ThreadRowBinding
import app.theme.ColorUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.lorvazo.parentapp.R
import com.lorvazo.parentapp.model.ChatMessage
import com.lorvazo.parentapp.model.FeeRecord
import com.lorvazo.parentapp.model.MessageThread

class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 means fees, 1 means threads and anything else means chat. It is set once by the
     * constructor and used in place of the per-position view type, so every row in one adapter
     * uses the same layout.
     */
    private val viewType: Int
    /**
     * Holds a (FeeRecord) -> Unit, a (MessageThread) -> Unit or an LruCache<Int, Bitmap>. The
     * casts below assume the pairing with viewType that the constructors set up.
     */
    private val callback: Any?
    @JvmField var items: List<Any>

    constructor(onClick: (FeeRecord) -> Unit) {
        viewType = 0
        this.items = emptyList()
        callback = onClick
    }

    // The extra byte only keeps this constructor apart from the fee one on the JVM
    constructor(onClick: (MessageThread) -> Unit, marker: Byte) {
        viewType = 1
        callback = onClick
        this.items = emptyList()
    }

    constructor() {
        viewType = 2
        items = mutableListOf<ChatMessage>()
        // With no sizeOf override, an LruCache counts each entry as 1, so it holds at most 12
        // bitmaps and evicts the least recently used one beyond that.
        callback = LruCache<Int, Bitmap>(12)
    }

    /**
     * The viewType parameter is ignored. The mode field decides which layout is inflated and which
     * holder type is returned, and onBindViewHolder casts the holder back to that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492926, parent, false)
                // As in the other branches, missingId is updated before each lookup, so the
                // exception names the first view not found.
                var missingId = 2131296393
                val statusChip = ViewBindings.findChildViewById<Chip>(view, 2131296393)
                if (statusChip != null) {
                    missingId = 2131296764
                    val balance = ViewBindings.findChildViewById<TextView>(view, 2131296764)
                    if (balance != null) {
                        missingId = 2131296766
                        val challanNo = ViewBindings.findChildViewById<TextView>(view, 2131296766)
                        if (challanNo != null) {
                            missingId = 2131296770
                            val date = ViewBindings.findChildViewById<TextView>(view, 2131296770)
                            if (date != null) {
                                missingId = 2131296792
                                val period = ViewBindings.findChildViewById<TextView>(view, 2131296792)
                                if (period != null) {
                                    missingId = 2131296807
                                    val totalFee = ViewBindings.findChildViewById<TextView>(view, 2131296807)
                                    if (totalFee != null) {
                                        // The row's root must itself be the card; the binding
                                        // keeps it, and onBindViewHolder sets the click listener
                                        // on it.
                                        val card = view as MaterialCardView
                                        val binding = FeeRowBinding(card, statusChip, balance, challanNo, date, period, totalFee)
                                        @Suppress("UNCHECKED_CAST")
                                        val onClick = callback as (FeeRecord) -> Unit
                                        return FeeViewHolder(binding, onClick)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492930, parent, false)
                var missingId = 2131296352
                val unreadBadge = ViewBindings.findChildViewById<TextView>(view, 2131296352)
                if (unreadBadge != null) {
                    missingId = 2131296795
                    val preview = ViewBindings.findChildViewById<TextView>(view, 2131296795)
                    if (preview != null) {
                        missingId = 2131296804
                        val time = ViewBindings.findChildViewById<TextView>(view, 2131296804)
                        if (time != null) {
                            missingId = 2131296805
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131296805)
                            if (title != null) {
                                val card = view as MaterialCardView
                                val binding = ThreadRowBinding(card, unreadBadge, preview, time, title, 6)
                                return ResultsCardHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492927, parent, false)
                var missingId = 2131296368
                val bubble = ViewBindings.findChildViewById<MaterialCardView>(view, 2131296368)
                if (bubble != null) {
                    missingId = 2131296514
                    val image = ViewBindings.findChildViewById<ImageView>(view, 2131296514)
                    if (image != null) {
                        // The root is cast to FrameLayout; the bind step later casts the bubble's
                        // layout params to FrameLayout.LayoutParams to set its gravity.
                        val root = view as FrameLayout
                        missingId = 2131296765
                        val text = ViewBindings.findChildViewById<TextView>(view, 2131296765)
                        if (text != null) {
                            missingId = 2131296797
                            val senderName = ViewBindings.findChildViewById<TextView>(view, 2131296797)
                            if (senderName != null) {
                                missingId = 2131296804
                                val time = ViewBindings.findChildViewById<TextView>(view, 2131296804)
                                if (time != null) {
                                    val binding = ItemMessageBinding(root, bubble, image, text, senderName, time, 3)
                                    @Suppress("UNCHECKED_CAST")
                                    val bitmaps = callback as LruCache<Int, Bitmap>
                                    // The holder receives the same cache instance that the bind
                                    // step reads from.
                                    return BitmapViewHolder(binding, bitmaps)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Every mode returns items.size.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Nullable fields fall back to placeholders: month "Mar" with a null year gives
                // the period "Mar", a null challanNo gives "Challan #-", and a null totalFee gives
                // "PKR 0".
                val item = items[position] as FeeRecord
                val binding = (holder as FeeViewHolder).binding
                binding.period.text = listOfNotNull(item.month, item.year).joinToString("/")
                binding.challanNo.text = "Challan #${item.challanNo ?: "-"}"
                binding.totalFee.text = "PKR ${item.totalFee ?: "0"}"
                binding.balance.text = "PKR ${item.balance ?: "0"}"
                ChipStyler.applyStatus(binding.statusChip, item.status)
                binding.date.text = item.date.orEmpty()
                @Suppress("UNCHECKED_CAST")
                binding.card.setOnClickListener { (callback as ((FeeRecord) -> Unit))(item) }
            }
            1 -> {
                val item = items[position] as MessageThread
                val binding = (holder as ResultsCardHolder).binding
                @Suppress("UNCHECKED_CAST")
                val onClick = callback as (MessageThread) -> Unit
                // The admission number stands in when studentName is null, and the recipient name
                // follows a bullet separator.
                binding.title.text = (item.studentName ?: item.studentAdmissionNo) + " • " + item.recipientDisplayName
                // Only a lastSenderType of exactly "parent" gets the prefix; any other value,
                // including null, shows the text alone.
                val prefix = if (item.lastSenderType == "parent") "You: " else ""
                binding.preview.text = prefix + (item.lastText ?: "")
                // Keeps the first 16 characters and turns each 'T' into a space, so a
                // yyyy-MM-ddTHH:mm:ss value shows as yyyy-MM-dd HH:mm; a null lastAt shows
                // nothing.
                binding.time.text = item.lastAt?.take(16)?.replace('T', ' ').orEmpty()
                // The count is written even while the badge is hidden; the badge shows only when
                // unread is above zero.
                binding.unreadBadge.isVisible = item.unread > 0
                binding.unreadBadge.text = item.unread.toString()
                binding.card.setOnClickListener { onClick(item) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val item = (items as MutableList<ChatMessage>)[position]
                val messageHolder = holder as BitmapViewHolder
                val binding = messageHolder.binding
                val ctx = binding.root.context
                val lp = binding.bubble.layoutParams as FrameLayout.LayoutParams
                // Gravity is set on every bind because a recycled holder may still carry the
                // setting for the other side.
                lp.gravity = if (item.mine) Gravity.END else Gravity.START
                binding.bubble.layoutParams = lp
                // Theme color attributes for own and received messages
                binding.bubble.setCardBackgroundColor(
                    ColorUtils.resolveThemeColor(binding.root, if (item.mine) R.attr.colorPrimaryContainer else R.attr.colorSurfaceVariant)
                )
                // Caps the text width at 260 dp converted to pixels; at density 2.0 that gives 520
                // px.
                val maxWidth = (260f * ctx.resources.displayMetrics.density).toInt()
                binding.text.maxWidth = maxWidth
                binding.senderName.text = if (item.mine) "You" else item.senderName
                binding.text.text = item.text
                // isBlank also hides text made only of whitespace, so a message with only an
                // attachment shows just the image.
                binding.text.isVisible = !item.text.isBlank()
                // Only the first 16 characters are kept; unlike the thread row, any 'T' is left in
                // place.
                binding.time.text = item.at.take(16)
                if (!item.hasAttachment) {
                    binding.image.isVisible = false
                } else {
                    binding.image.isVisible = true
                    @Suppress("UNCHECKED_CAST")
                    val bitmaps = callback as LruCache<Int, Bitmap>
                    // The cache is keyed by message id, and a hit sets the image without any
                    // request.
                    val bitmap = bitmaps.get(item.id)
                    if (bitmap != null) {
                        binding.image.setImageBitmap(bitmap)
                    } else {
                        // Clearing the drawable stops a recycled holder from showing the previous
                        // message's picture. The tag records which message id this view now
                        // belongs to.
                        binding.image.setImageDrawable(null)
                        binding.image.tag = item.id
                        // A request is enqueued on every bind that misses the cache, with the
                        // holder and the message passed to the callback.
                        ApiClients.getClient(ctx).getMessageFile(item.id).enqueue(
                            MessageImageCallback(messageHolder, 11, item)
                        )
                    }
                }
            }
        }
    }

    /**
     * Intended for chat mode, since it casts items to MutableList<ChatMessage> and each new item
     * to ChatMessage.
     */
    fun appendNewItems(newItems: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        val current = items as MutableList<ChatMessage>
        // Example: held ids {1, 2} and new ids {2, 3, 4} add 3 and 4 at positions 2 and 3, then
        // notify an insert of 2 items starting at position 2.
        val knownIds = current.mapTo(mutableSetOf()) { it.id }
        val unique = newItems.filter { (it as ChatMessage).id !in knownIds }
        // Returning here avoids a zero-length insert notification when every incoming id is
        // already held.
        if (unique.isEmpty()) return
        val start = current.size
        @Suppress("UNCHECKED_CAST")
        current.addAll(unique as List<ChatMessage>)
        notifyItemRangeInserted(start, unique.size)
    }
}
