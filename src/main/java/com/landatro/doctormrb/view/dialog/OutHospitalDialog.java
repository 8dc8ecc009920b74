/*
 * Builds, in code, the dialog for putting an out-patient into a group, and leaves all behaviour to
 * the caller. From top to bottom it holds a title, a scrolling group list, a "新建分组" view, a hidden
 * row for naming a new group, and a "取消"/"确定" pair. The caller fills the title and the list's
 * adapter, shows or hides the name row through getGroupLayout, reads the typed name from
 * getGroupNameEdit, and attaches click listeners to each button view. None of the views react to
 * taps until the caller does this.
 */
package com.landatro.doctormrb.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Group picker for an out-patient: the patient's name, the doctor's groups, "新建分组" opening a
 * name row (name, "创建", "取消"), and "取消"/"确定" below. The caller sets every listener.
 */
public class OutHospitalDialog extends Dialog {
    private final TextView titleView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final TextView addGroupButton;
    private final TextView cancelButton;
    private final TextView addPatientButton;
    private final XRecyclerView recyclerView;
    private final RelativeLayout groupLayout;
    private final EditText groupNameEdit;

    public OutHospitalDialog(Context context) {
        super(context);
        // This 12 dp padding goes around the whole content; the buttons get their own 10 dp inside
        // text().
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // Starts empty; the caller sets the patient's name through getTitleView.
        titleView = text(context, "");
        titleView.setTextSize(18);
        layout.addView(titleView);
        recyclerView = new XRecyclerView(context);
        // A height of 0 with weight 1 gives the list whatever height the other rows leave over.
        layout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addGroupButton = text(context, "新建分组");
        layout.addView(addGroupButton);

        groupLayout = new RelativeLayout(context);
        // GONE rather than INVISIBLE, so the hidden name row takes no space until the caller shows
        // it.
        groupLayout.setVisibility(View.GONE);
        LinearLayout nameRow = new LinearLayout(context);
        groupNameEdit = new EditText(context);
        groupNameEdit.setHint("请输入分组名称");
        // The name field takes the spare width, and "创建" and "取消" keep only their own width.
        nameRow.addView(groupNameEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addPatientButton = text(context, "创建");
        // This is the name row's own cancel view. It is separate from leftButton even though both
        // show the same label.
        cancelButton = text(context, "取消");
        nameRow.addView(addPatientButton);
        nameRow.addView(cancelButton);
        groupLayout.addView(nameRow, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(groupLayout);

        LinearLayout buttons = new LinearLayout(context);
        leftButton = text(context, "取消");
        rightButton = text(context, "确定");
        // Equal weights split the bottom row into halves for "取消" and "确定".
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        // The content asks for the full width and only the height it needs.
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a centred label with 10 dp padding but does not add it to any parent; each caller
     * places it with its own layout params.
     */
    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getAddGroupButton() {
        return addGroupButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getAddPatientButton() {
        return addPatientButton;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RelativeLayout getGroupLayout() {
        return groupLayout;
    }

    public EditText getGroupNameEdit() {
        return groupNameEdit;
    }
}
