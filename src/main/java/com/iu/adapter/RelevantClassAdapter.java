/*
 * Lists classes the user could join and handles the server's reply to a join. Each row shows an
 * icon, the grade, the name in a MarqueeText, the introduction and the member count, and its join
 * button opens a confirmation through JoinClickListener. The adapter owns a ClassApi and registers
 * itself as that API's response listener. onResponse reacts only to paths ending with the
 * join-class path: a status with succeed 1 shows a success toast and finishes
 * IUGetRelevantClassActivity.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.c.BaseListAdapter.ViewHolder;
import com.ZalteZa.view.WebImageView;
import com.iu.activity.IUGetRelevantClassActivity;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.compoment.MarqueeText;
import com.iu.model.ClassInfo;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RelevantClassAdapter extends BaseListAdapter implements com.ZalteZa.d.ResponseListener {

	/**
	 * The constructor's context kept in its own field; JoinClickListener builds its dialog from
	 * it.
	 */
	Context context5;

	/**
	 * Shared with JoinConfirmListener, which reaches it through JoinClickListener.adapter to send
	 * its request.
	 */
	ClassApi classService;

	public RelevantClassAdapter(Context c, ArrayList items) {

		super(c, items);

		this.context5 = c;

		classService = new ClassApi(context5);

		// Responses to requests sent from the join dialog arrive in onResponse() below.
		classService.addResponseListener(this);
	}

	@Override
	protected ViewHolder createHolder(View convertView) {

		RelevantClassHolder holder = new RelevantClassHolder();

		holder.icon = (WebImageView) convertView.findViewById(R.id.wi_iugetrelevantclass_icon);
		holder.grade = (TextView) convertView.findViewById(R.id.tv_iugetrelevantclass_grade);
		holder.className = (MarqueeText) convertView.findViewById(R.id.mtv_iugetrelevantclass_classname);
		holder.intro = (TextView) convertView.findViewById(R.id.tv_iugetrelevantclass_intro);
		holder.joinButton = (Button) convertView.findViewById(R.id.btn_iugetrelevantclass_join);
		holder.memberCount = (TextView) convertView.findViewById(R.id.tv_iugetrelevantclass_menber);

		return holder;
	}

	@Override
	protected View bindCell(int position, View convertView, ViewGroup parent, ViewHolder holder1) {

		RelevantClassHolder holder = (RelevantClassHolder) holder1;

		final ClassInfo classInfo = (ClassInfo) items.get(position);

		holder.icon.loadImage(context5, classInfo.icon, R.drawable.iu_icon_transparent);

		// The grade is shown with the 级 suffix; for example, 12 becomes 12级.
		holder.grade.setText(classInfo.grade + "级");

		holder.className.setText(classInfo.className);

		holder.intro.setText(classInfo.introduce);

		// Appending an empty string makes the count text, because setText with a bare int would
		// treat it as a resource id.
		holder.memberCount.setText(classInfo.memberCount+"");

		// A new listener is set on every bind, so a recycled row's button acts on the class now at
		// that position.
		holder.joinButton.setOnClickListener(new JoinClickListener(this, classInfo));

		return convertView;
	}

	protected class RelevantClassHolder extends ViewHolder {

		WebImageView icon;
		TextView grade;
		MarqueeText className;
		TextView intro;
		Button joinButton;
		TextView memberCount;

	}

	@Override
	public View createCell() {

		return inflater.inflate(R.layout.iu_item_relevantclass, null);
	}

	@Override
	public void onResponse(String path, JSONObject data, com.androidquery.callback.AjaxStatus response) throws JSONException {
		 // endsWith lets a path with anything before joinClassPath still match; responses for
		 // other paths are ignored.
		 if(path.endsWith(ApiPaths.joinClassPath)){
			 // optJSONObject returns null instead of throwing when status is missing. A succeed
			 // value other than 1 produces no message.
			 if(Status.fromJson(data.optJSONObject("status")).succeed == 1){
				 Toast.makeText(context5, "加入班级成功", Toast.LENGTH_LONG).show();
				 com.ZalteZa.d.ActivityStack.finish(context5,IUGetRelevantClassActivity.class);
			 }
		 }				
	}

}
