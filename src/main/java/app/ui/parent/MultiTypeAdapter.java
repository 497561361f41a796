/*
 * Creates and fills cards for one item kind, fixed by the viewType given to the constructor rather
 * than chosen per item, so every element of items must be of that kind. onCreateViewHolder
 * inflates the kind's layout, looks up its required child views and wraps them in a binding and
 * holder. onBindViewHolder casts holder and item back and writes their text. The items list is a
 * public field with no default; callers must set it before the recycler asks for a count.
 */
package app.ui.parent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lorvazo.parentapp.model.Announcement;
import com.lorvazo.parentapp.model.AttendanceRecord;
import com.lorvazo.parentapp.model.DiaryEntry;

import java.util.List;
import java.util.Locale;

import app.dispatch.AnnouncementItemBinding;
import app.dispatch.RecordItemBinding;
import app.style.ChipStyler;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Lists announcements (0), attendance records (1) or diary entries (any other value).
public final class MultiTypeAdapter extends RecyclerView.Adapter {
   /**
    * Read by index in onBindViewHolder and by size in getItemCount; the adapter itself never
    * replaces or changes it.
    */
   public List items;
   /**
    * Set once; selects layout, holder class, binding and item class for every row.
    */
   public final int viewType;

   public MultiTypeAdapter(int viewType) {
      super();
      this.viewType = viewType;
   }

   @Override
   public final int getItemCount() {
      // Every branch returns the same size; the switch only mirrors the other methods.
      switch (this.viewType) {
         case 0:
            return this.items.size();
         case 1:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      switch (this.viewType) {
         case 0: {
            AnnouncementViewHolder holder = (AnnouncementViewHolder) viewHolder;
            Announcement announcement = (Announcement) this.items.get(position);
            AnnouncementItemBinding binding = holder.binding;
            TextView title = (TextView) binding.title;
            String date = announcement.getDate();
            // Null date and detail become empty strings, so a recycled card never keeps the
            // previous item's text.
            title.setText(date == null ? "" : date);
            String detail = announcement.getDetail();
            String detailText = detail != null ? detail : "";
            ((TextView) binding.detail).setText(detailText);
            return;
         }
         case 1: {
            AttendanceViewHolder holder = (AttendanceViewHolder) viewHolder;
            AttendanceRecord record = (AttendanceRecord) this.items.get(position);
            RecordItemBinding binding = holder.binding;
            TextView title = (TextView) binding.title;
            String date = record.getDate();
            title.setText(date == null ? "" : date);
            Chip chip = (Chip) binding.secondary;
            String type = record.getType();
            String outText = null;
            String code;
            // The code is the type upper-cased with Locale.ROOT and trimmed, so " p " and "p" both
            // match P, while the chip still shows the raw type when no code matches.
            if (type != null) {
               String upper = type.toUpperCase(Locale.ROOT);
               code = StringsKt.trim(upper).toString();
            } else {
               code = null;
            }
            if (code != null) {
               // The hash tests only narrow the candidate and equals decides, so exactly A, L and
               // P get the labels Absent, Leave and Present. A and P each get their own style
               // pair; L and every other code, including a null type shown as "-", share the
               // fallback pair.
               int hashCode = code.hashCode();
               if (hashCode != 65) {
                  if (hashCode != 76) {
                     if (hashCode == 80 && code.equals("P")) {
                        chip.setText("Present");
                        ChipStyler.applyStyle(chip, 2131100456, 2131100457);
                     } else {
                        chip.setText(type == null ? "-" : type);
                        ChipStyler.applyStyle(chip, 2131100454, 2131100455);
                     }
                  } else if (code.equals("L")) {
                     chip.setText("Leave");
                     ChipStyler.applyStyle(chip, 2131100454, 2131100455);
                  } else {
                     chip.setText(type == null ? "-" : type);
                     ChipStyler.applyStyle(chip, 2131100454, 2131100455);
                  }
               } else if (code.equals("A")) {
                  chip.setText("Absent");
                  ChipStyler.applyStyle(chip, 2131100452, 2131100453);
               } else {
                  chip.setText(type == null ? "-" : type);
                  ChipStyler.applyStyle(chip, 2131100454, 2131100455);
               }
            } else {
               chip.setText(type == null ? "-" : type);
               ChipStyler.applyStyle(chip, 2131100454, 2131100455);
            }
            String inTime = record.getInTime();
            String inText;
            if (inTime != null) {
               // A blank time is treated like a missing one and gets no "In:"
               // part.
               if (StringsKt.isBlank(inTime)) {
                  inTime = null;
               }
               if (inTime != null) {
                  inText = "In: ".concat(inTime);
               } else {
                  inText = null;
               }
            } else {
               inText = null;
            }
            // Exit time follows the same rule as the in time, leaving outText null when blank or
            // missing.
            String exitTime = record.getExitTime();
            if (exitTime != null) {
               if (StringsKt.isBlank(exitTime)) {
                  exitTime = null;
               }
               if (exitTime != null) {
                  outText = "Out: ".concat(exitTime);
               }
            }
            // Joins only the present parts with two spaces: in 08:00 and out 14:30 gives "In:
            // 08:00  Out: 14:30", only an in time gives "In: 08:00", neither gives an empty
            // string. A limit of -1 means nothing is truncated.
            String times = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{inText, outText}), "  ", "", "", -1, "...", null);
            ((TextView) binding.detail).setText(times);
            return;
         }
         default: {
            // Diary cards reuse RecordItemBinding, but here secondary is a plain TextView holding
            // the date, not a Chip.
            CardViewHolder holder = (CardViewHolder) viewHolder;
            DiaryEntry entry = (DiaryEntry) this.items.get(position);
            RecordItemBinding binding = holder.binding;
            TextView title = (TextView) binding.title;
            String subject = entry.getSubject();
            // A missing subject shows "-", while a missing date or text shows nothing.
            title.setText(subject == null ? "-" : subject);
            String date = entry.getDate();
            String dateText = date == null ? "" : date;
            ((TextView) binding.secondary).setText(dateText);
            String text = entry.getText();
            String detailText = text != null ? text : "";
            ((TextView) binding.detail).setText(detailText);
            return;
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
      switch (this.viewType) {
         case 0: {
            View view = LayoutInflater.from(group.getContext()).inflate(2131492922, group, false);
            // missingId always holds the id being looked up, so when a lookup returns null the
            // exception names the first absent view.
            int missingId = 2131296770;
            TextView title = (TextView) ViewBindings.findChildViewById(view, 2131296770);
            if (title != null) {
               missingId = 2131296771;
               TextView detail = (TextView) ViewBindings.findChildViewById(view, 2131296771);
               if (detail != null) {
                  AnnouncementItemBinding binding = new AnnouncementItemBinding((MaterialCardView) view, title, detail, 18);
                  return new AnnouncementViewHolder(binding);
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 1: {
            View view = LayoutInflater.from(group.getContext()).inflate(2131492923, group, false);
            // Attendance rows need a chip, a title and a detail view; the chip fills the binding's
            // secondary slot.
            int missingId = 2131296394;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, 2131296394);
            if (chip != null) {
               missingId = 2131296770;
               TextView title = (TextView) ViewBindings.findChildViewById(view, 2131296770);
               if (title != null) {
                  missingId = 2131296804;
                  TextView detail = (TextView) ViewBindings.findChildViewById(view, 2131296804);
                  if (detail != null) {
                     RecordItemBinding binding = new RecordItemBinding((MaterialCardView) view, chip, title, detail);
                     return new AttendanceViewHolder(binding);
                  }
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         default: {
            // Diary rows need three text views; the second one fills the slot that attendance rows
            // fill with a chip.
            View view = LayoutInflater.from(group.getContext()).inflate(2131492925, group, false);
            int missingId = 2131296770;
            TextView first = (TextView) ViewBindings.findChildViewById(view, 2131296770);
            if (first != null) {
               missingId = 2131296801;
               TextView second = (TextView) ViewBindings.findChildViewById(view, 2131296801);
               if (second != null) {
                  missingId = 2131296803;
                  TextView third = (TextView) ViewBindings.findChildViewById(view, 2131296803);
                  if (third != null) {
                     RecordItemBinding binding = new RecordItemBinding((MaterialCardView) view, first, second, third);
                     return new CardViewHolder(binding);
                  }
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
   }
}
