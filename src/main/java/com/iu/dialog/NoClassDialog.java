/*
 * Offers a user with no class two buttons, join or create. Each one opens its screen through
 * hostContext and cancels the dialog, and cancel only closes it.
 */
package com.iu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.iu.tech.R;

public class NoClassDialog extends BaseDialog {

    /**
     * Package-visible so the join and create click listeners can start activities from it.
     */
    Context hostContext;
    private View view;
    private Button joinButton;
    private Button createButton;

    /**
     * 构造器，强制调用父类的构造器
     *
     * @param context
     */
    public NoClassDialog(Context context) {
        super(context);

        hostContext = context;
        initView();
    }

    private void initView() {
        setContentLayout(R.layout.iu_dg_no_class);
        view = getContentView();

        joinButton = (Button) view.findViewById(R.id.btn_dg_no_class_join_class);
        joinButton.setOnClickListener(new JoinClassClickListener(this));
        createButton = (Button) view.findViewById(R.id.btn_dg_no_class_create_class);
        createButton.setOnClickListener(new CreateClassClickListener(this));

        setCancelListener(new NoClassCancelListener(this));
    }
}
