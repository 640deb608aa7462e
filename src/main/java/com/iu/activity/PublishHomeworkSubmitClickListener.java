/*
 * Validates and submits class homework with the same checks as the announcement form, written as
 * early returns.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.tech.R;
import com.multi.pic.PictureSelection;

class PublishHomeworkSubmitClickListener implements android.view.View.OnClickListener {
    final IUPublishClassHomeworkActivity outer;

    PublishHomeworkSubmitClickListener(IUPublishClassHomeworkActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // While isPublishing is set, further taps only show the publishing tip.
        if (outer.isPublishing) {
            Toast.makeText(outer.context, outer.context.getResources().getString(R.string.Publishing_Tip), 1).show();
            return;
        }
        // Title and content are trimmed and written back, so input that is only spaces counts as
        // empty; for example, three spaces become an empty title and bring the toast.
        outer.title = outer.titleEdit.getText().toString().trim();
        outer.titleEdit.setText(outer.title);
        outer.content = outer.contentEdit.getText().toString().trim();
        outer.contentEdit.setText(outer.content);
        if (outer.title.length() == 0) {
            Toast.makeText(outer.context, "\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a!", 1).show();
            return;
        }
        if (outer.content.length() == 0) {
            Toast.makeText(outer.context, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a!", 1).show();
            return;
        }
        // With pictures selected the upload helper runs first; otherwise the text is published at
        // once.
        if (PictureSelection.hasPictures())
            outer.uploadHelper.uploadPictures();
        else
            outer.publish();
    }
}
