/*
 * Opens PhotoDetailActivity for one homework answer image when it is tapped. It passes that
 * answer's bigPicUrl under the "image_url" extra and starts the activity from the owning answer
 * view's context.
 */
package com.iu.compoment;

import android.content.Intent;
import android.view.View;

import com.iu.activity.PhotoDetailActivity;

class HomeworkPhotoClickListener implements View.OnClickListener {
    final IUHomeworkAnswerView homeworkView;

    private final IUHomeworkAnswerView.AnswerImage answer;

    HomeworkPhotoClickListener(IUHomeworkAnswerView view, IUHomeworkAnswerView.AnswerImage ai) {
        this.homeworkView = view;
        this.answer = ai;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(homeworkView.context, PhotoDetailActivity.class);
        i.putExtra("image_url", answer.bigPicUrl);
        homeworkView.context.startActivity(i);
    }
}
