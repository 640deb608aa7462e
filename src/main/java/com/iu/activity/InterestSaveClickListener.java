/*
 * Saves the interest activity's label selection in one of three ways, chosen by its mode. In
 * my-interest mode the selected label ids are joined with commas and sent to the presenter as the
 * interest field. In tag-selection mode the ids and names are joined and posted on the default
 * event bus with the count, and then the activity closes. In edit-interest mode the same joins go
 * out as a different event, but only for one to three labels.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.iu.event.EventMessages;
import com.iu.model.Label;

class InterestSaveClickListener implements android.view.View.OnClickListener {
    final IUMyInterestActivity outer;

    InterestSaveClickListener(IUMyInterestActivity interest) {
        outer = interest;
    }

    @Override
    public void onClick(View view) {
        int i;
        if (outer.mode == IUMyInterestActivity.MODE_MY_INTEREST) {
            outer.selectedIdsText = "";
            // The loop stops before the last item so no separator is left trailing; for example,
            // ids 4, 7 and 9 give "4,7," here and "4,7,9" once the last id is added.
            for (i = 0; i < outer.selectedItems.size() - 1; i++)
                outer.selectedIdsText = (new StringBuilder(String.valueOf(outer.selectedIdsText))).append(
                        outer.selectedItems.get(i).labelId).append(",").toString();

            // With an empty selection the text stays empty, and an empty interest value is still
            // sent to the presenter.
            if (outer.selectedItems.size() != 0)
                outer.selectedIdsText = (new StringBuilder(String.valueOf(outer.selectedIdsText))).append(
                        outer.selectedItems.get(outer.selectedItems.size() - 1).labelId).toString();
            else
                outer.selectedIdsText = "";
            outer.presenter.updateField("interest", outer.selectedIdsText);
        } else if (outer.mode == IUMyInterestActivity.MODE_SELECT_TAGS) {
            String s = "";
            String s1 = "";
            // An empty selection is refused with a toast, and the activity stays open.
            if (outer.selectedItems.size() != 0) {
                for (i = 0; i < outer.selectedItems.size() - 1; i++) {
                    s = (new StringBuilder(String.valueOf(s))).append(outer.selectedItems.get(i).labelId)
                            .append(",").toString();
                    // Names are joined with a different separator character from the comma used
                    // for ids.
                    s1 = (new StringBuilder(String.valueOf(s1))).append(outer.selectedItems.get(i).labelName)
                            .append("\uff0c").toString();
                }

                if (outer.selectedItems.size() > 0) {
                    s = (new StringBuilder(String.valueOf(s))).append(
                            outer.selectedItems.get(outer.selectedItems.size() - 1).labelId).toString();
                    s1 = (new StringBuilder(String.valueOf(s1))).append(
                            outer.selectedItems.get(outer.selectedItems.size() - 1).labelName).toString();
                }
                // The event carries the id list, the name list and the number of selected labels.
                EventBus.getDefault().post(
                        new EventMessages.ShareEvent(s, s1, outer.selectedItems.size()));
                outer.finish();
            } else {
                Toast.makeText(outer.context, "\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u6807\u7b7e!", 1).show();
            }
        } else {
            // Any mode value other than these three does nothing.
            if (outer.mode == IUMyInterestActivity.MODE_EDIT_INTEREST)
                if (outer.selectedItems.size() == 0) {
                    Toast.makeText(outer.context, "\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u6807\u7b7e", 1).show();
                } else if (outer.selectedItems.size() <= 3) {
                    String s2 = "";
                    String s4 = "";
                    for (i = 0; i < outer.selectedItems.size() - 1; i++) {
                        s2 = (new StringBuilder(String.valueOf(s2))).append(outer.selectedItems.get(i).labelId)
                                .append(",").toString();
                        s4 = (new StringBuilder(String.valueOf(s4))).append(outer.selectedItems.get(i).labelName)
                                .append("\uff0c").toString();
                    }
                    if (outer.selectedItems.size() != 0) {
                        s2 = (new StringBuilder(String.valueOf(s2))).append(
                                outer.selectedItems.get(outer.selectedItems.size() - 1).labelId).toString();
                        s4 = (new StringBuilder(String.valueOf(s4))).append(
                                outer.selectedItems.get(outer.selectedItems.size() - 1).labelName).toString();
                    }
                    // Unlike the tag-selection event, this one carries no count.
                    EventBus.getDefault().post(
                            new EventMessages.ShareTextEvent(s2, s4));
                    outer.finish();
                } else {
                    Toast.makeText(outer.context, "\u6807\u7b7e\u4e0d\u80fd\u8d85\u8fc7\u4e09\u4e2a", 1).show();
                }
        }
    }
}
