/*
 * Renders each PostTypeChildBean in a RecyclerView as one form field, chosen by the bean's type
 * string: a single-line input, a multi-line input, a single choice (radio, select tree or
 * calendar), a checkbox grid or an image slot. convert reads the row's five containers into shared
 * fields, shows one with initViewVisibility and hands the row to the matching dispose method. That
 * method fills the views and wires listeners that write edits back into the bean's value and
 * valueName. Radio and calendar rows open bottom dialogs (ShowPop, pickDate) whose picks live in
 * adapter fields until confirmed. Select-tree and image rows trade events through the RxManager
 * passed in.
 */
package com.cyvimex.yangxi.ui.bbs.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.PostTypeChildBean;
import com.cyvimex.yangxi.ui.bbs.activity.PostTreeSelectActivity;
import com.cyvimex.yangxi.utils.BaseUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import rx.functions.Action1;

/**
 * Beans come from BaseQuickAdapter's data list, read back with getData(); mContext is the
 * adapter's context and is cast to Activity for transitions and the image pager.
 */
public class PostChildTypeAdapter extends BaseQuickAdapter<PostTypeChildBean, BaseViewHolder> {
    /**
     * Event bus for this adapter: it posts photo requests and subscribes to select-tree results
     * and photo callbacks under fixed event names.
     */
    private RxManager mRxManager;
    /**
     * Screen width in pixels, refreshed on every bind and used as the width of both dialogs.
     */
    private int mWindowWidth;
    /**
     * Containers of the row bound most recently, overwritten on each convert call;
     * initViewVisibility compares against them by reference.
     */
    RelativeLayout rel_select, rel_multiselect, rel_input, rel_multiinput, rel_img;
    /**
     * Parallel lists rebuilt by each ShowPop call: index i of the picker maps to names.get(i) and
     * ids.get(i).
     */
    private List<String> names;
    private List<String> ids;
    /**
     * Current choice in the ShowPop picker. Both start at the first entry and follow every scroll.
     * The confirm button copies them into the TextView and the bean.
     */
    private String selectVlue, tagid;
    /**
     * Set only when ShowPop is called with istypeid true, by parsing tagid on confirm.
     */
    private int typeid = 0;
    //年月日
    private String pickYear, pickMounth, pickDay;

    /**
     * The RxManager is kept for the select-tree and photo events; layout and data go to
     * BaseQuickAdapter.
     */
    public PostChildTypeAdapter(int layoutResId, List<PostTypeChildBean> data, RxManager mRxManager) {
        super(layoutResId, data);
        this.mRxManager = mRxManager;
    }

    /**
     * Called for each bound row. mType must be non-null, because a switch on a null String throws
     * NullPointerException. A type that matches no case leaves the row's visibility as it was.
     */
    @Override
    protected void convert(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        rel_select = mHolder.getView(R.id.rel_select);
        rel_multiselect = mHolder.getView(R.id.rel_multiselect);
        rel_input = mHolder.getView(R.id.rel_input);
        rel_multiinput = mHolder.getView(R.id.rel_multiinput);
        rel_img = mHolder.getView(R.id.rel_img);
        // Read on every bind so the dialogs opened from this row use the current screen width.
        mWindowWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        String mType = mPostTypeChildBean.getType();
        switch (mType) {
            // number, text, email, url and range all share the single-line input; only "number"
            // changes the keyboard class.
            case "number":
            case "text":
            case "email":
            case "url":
            case "range":
                initViewVisibility(rel_input);
                disposeInput(mHolder, mPostTypeChildBean);
                break;
            case "textarea":
                initViewVisibility(rel_multiinput);
                disposeMultiInput(mHolder, mPostTypeChildBean);
                break;
            // radio, calendar and select share one clickable TextView; the click listener set in
            // disposeSelect branches on the type again.
            case "radio":
            case "calendar":
            case "select":
                initViewVisibility(rel_select);
                disposeSelect(mHolder, mPostTypeChildBean);
                break;
            case "checkbox":
                initViewVisibility(rel_multiselect);
                disposeMultiSelect(mHolder, mPostTypeChildBean);
                break;
            case "image":
                initViewVisibility(rel_img);
                disposeImageSelect(mHolder, mPostTypeChildBean);
                break;
        }
    }

    /**
     * Shows the given container and sets every other non-null container to GONE, so a recycled row
     * never shows two field kinds. A null argument changes nothing. The argument must be one of
     * the rel_* fields read in the same convert call, or all five are hidden.
     */
    void initViewVisibility(View mView) {
        if (mView != null) {
            if (rel_img != null) {
                rel_img.setVisibility(mView == rel_img ? View.VISIBLE : View.GONE);
            }
            if (rel_input != null) {
                rel_input.setVisibility(mView == rel_input ? View.VISIBLE : View.GONE);
            }
            if (rel_multiinput != null) {
                rel_multiinput.setVisibility(mView == rel_multiinput ? View.VISIBLE : View.GONE);
            }

            if (rel_select != null) {
                rel_select.setVisibility(mView == rel_select ? View.VISIBLE : View.GONE);
            }

            if (rel_multiselect != null) {
                rel_multiselect.setVisibility(mView == rel_multiselect ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 处理单行输入框
     * *
     */
    void disposeInput(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        // Fills the single-line row: title, required marker, length limit, keyboard class, hint
        // with an optional range, then a watcher that stores each edit.
        if (mPostTypeChildBean != null) {
            TextView txt_inputtype_designation = mHolder.getView(R.id.txt_inputtype_designation);
            final EditText edt_inputtype_input = mHolder.getView(R.id.edt_inputtype_input);
            TextView txt_inputtype_hint = mHolder.getView(R.id.txt_inputtype_hint);
            // The required marker uses INVISIBLE rather than GONE, so it keeps its space and
            // titles line up across rows.
            txt_inputtype_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);
            // The text is set before this bind's watcher is added, so loading the stored value
            // does not trigger that watcher.
            edt_inputtype_input.setText(mPostTypeChildBean.getValue());
            try {
                // The length limit comes from maxlength, else from inputsize, else it is
                // unlimited. For example, an empty maxlength with inputsize "20" allows 20
                // characters. A non-numeric value throws and is caught below.
                edt_inputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxlength()) ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxlength()) : (mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getInputsize()) ? Integer.parseInt(mPostTypeChildBean.getRules().getInputsize()) : Integer.MAX_VALUE))});
            } catch (NumberFormatException e) {
                // Any unparsable limit falls back to no practical limit instead of failing the
                // bind.
                edt_inputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            }
            // Only the exact lowercase "number" reaches here through convert's switch, so
            // equalsIgnoreCase has no extra effect for bound rows.
            edt_inputtype_input.setInputType(mPostTypeChildBean.getType().equalsIgnoreCase("number") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            edt_inputtype_input.setHint(TextUtils.isEmpty(mPostTypeChildBean.getDescription()) ? "" : mPostTypeChildBean.getDescription());
            // MAX_VALUE and MIN_VALUE act as "no bound" sentinels for the range suffix below.
            int maxNumber = Integer.MAX_VALUE;
            int minNumber = Integer.MIN_VALUE;
            String infoStrings = "";
            if (mPostTypeChildBean.getRules() != null) {
                // The input type was set just above, so this is true only for number fields; text
                // fields never get a range.
                if (edt_inputtype_input.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    try {
                        // An empty or non-numeric maxnum leaves the upper bound open.
                        maxNumber = !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxnum()) ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxnum()) : Integer.MAX_VALUE;
                    } catch (NumberFormatException e) {
                        maxNumber = Integer.MAX_VALUE;
                    }
                    try {
                        // An empty or non-numeric minnum leaves the lower bound open.
                        minNumber = !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMinnum()) ? Integer.parseInt(mPostTypeChildBean.getRules().getMinnum()) : Integer.MIN_VALUE;
                    } catch (NumberFormatException e) {
                        minNumber = Integer.MIN_VALUE;
                    }
                }
            }
            if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                edt_inputtype_input.setText(mPostTypeChildBean.getValue());
            }

            // Builds the range suffix. With min 1 and max 10 it is "(1~10)"; with only max 10 it
            // is "(小于等于10)"; with only min 1 it is "(大于等于1)"; with neither it stays empty. A bound
            // equal to the sentinel itself counts as absent.
            if (minNumber != Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                infoStrings = "(" + minNumber + "~" + maxNumber + ")";
            } else if (minNumber == Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                infoStrings = "(小于等于" + maxNumber + ")";
            } else if (minNumber != Integer.MIN_VALUE && maxNumber == Integer.MAX_VALUE) {
                infoStrings = "(大于等于" + minNumber + ")";
            }
            // A default value replaces the description hint, and only then is the range shown. For
            // example, default "5" with range 1 to 10 gives the hint "5(1~10)".
            if (mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getDefaultvalue())) {
                edt_inputtype_input.setHint(mPostTypeChildBean.getRules().getDefaultvalue() + infoStrings);
            }
            txt_inputtype_designation.setText(mPostTypeChildBean.getTitle());
            // Each bind adds a watcher to this EditText.
            edt_inputtype_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into the bean at the holder's current adapter position rather than
                    // into the captured bean, so the value follows the row's position in the list.
                    getData().get(mHolder.getAdapterPosition()).setValue(s.toString());
                }
            });
        }
    }

    /*** 处理多行输入框
     * **/
    void disposeMultiInput(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        // Fills the multi-line row in the same way as the single-line one, adding a row cap and
        // leaving out keyboard type and range.
        if (mPostTypeChildBean != null) {
            TextView txt_multiinputtype_designation = mHolder.getView(R.id.txt_multiinputtype_designation);
            EditText edt_multiinputtype_input = mHolder.getView(R.id.edt_multiinputtype_input);
            TextView txt_multiinputtype_hint = mHolder.getView(R.id.txt_multiinputtype_hint);
            txt_multiinputtype_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);
            txt_multiinputtype_designation.setText(mPostTypeChildBean.getTitle());
            edt_multiinputtype_input.setHint(TextUtils.isEmpty(mPostTypeChildBean.getDescription()) ? "" : mPostTypeChildBean.getDescription());
            // A null or empty stored value shows as empty text.
            edt_multiinputtype_input.setText(TextUtils.isEmpty(mPostTypeChildBean.getValue()) ? "" : mPostTypeChildBean.getValue());
            try {
                // Same priority as the single-line field: maxlength, then inputsize, then
                // unlimited. Bad numbers fall back to unlimited.
                edt_multiinputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxlength()) ? Integer.parseInt(mPostTypeChildBean.getRules().getMaxlength()) : (mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getInputsize()) ? Integer.parseInt(mPostTypeChildBean.getRules().getInputsize()) : Integer.MAX_VALUE))});
            } catch (NumberFormatException e) {
                edt_multiinputtype_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            }
            try {
                // rowsize caps the visible lines. Missing or non-numeric values leave lines
                // uncapped.
                edt_multiinputtype_input.setMaxLines(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getRowsize()) ? Integer.parseInt(mPostTypeChildBean.getRules().getRowsize()) : Integer.MAX_VALUE);
            } catch (NumberFormatException e) {
                edt_multiinputtype_input.setMaxLines(Integer.MAX_VALUE);
            }
            edt_multiinputtype_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the text in the bean at the holder's current adapter position.
                    getData().get(mHolder.getAdapterPosition()).setValue(s.toString());
                }
            });
        }
    }

    /**
     * 处理单选列表
     */
    void disposeSelect(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        // Shows the current choice of a radio, select or calendar field and, on click, opens the
        // matching chooser. Each chooser writes value (the code or date) and valueName (the label)
        // back into the bean.
        if (mPostTypeChildBean != null) {
            TextView txt_select_designation = mHolder.getView(R.id.txt_select_designation);
            final TextView txt_selecttype_selected = mHolder.getView(R.id.txt_selecttype_selected);
            TextView txt_select_hint = mHolder.getView(R.id.txt_select_hint);
            txt_select_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);
            txt_select_designation.setText(mPostTypeChildBean.getTitle());
            // The label starts as valueName; a non-empty value then overrides it, and the type
            // branches below may replace it again.
            txt_selecttype_selected.setText(TextUtils.isEmpty(mPostTypeChildBean.getValueName()) ? "" : mPostTypeChildBean.getValueName());
            // The unit string doubles as the placeholder when nothing is chosen.
            txt_selecttype_selected.setHint(mPostTypeChildBean.getUnit() == null ? "" : mPostTypeChildBean.getUnit());
            if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                txt_selecttype_selected.setText(mPostTypeChildBean.getValue());
            }
            // For a radio field, a stored value equal to a choice label is converted to that
            // choice's 1-based index (the label "B" at position 1 becomes "2"). A value that is
            // already an index is left as it is. The text shows the label of the chosen index.
            if (mPostTypeChildBean.getType().equals("radio")) {
                // Radio fields need non-null rules with a non-null choices list.
                List<String> Choices = mPostTypeChildBean.getRules().getChoices();
                for (int i = 0; i < Choices.size(); i++) {
                    FcItem fcItem = new FcItem();
                    fcItem.setId(Integer.toString(i + 1));
                    if (mPostTypeChildBean.getValue() != null && mPostTypeChildBean.getValue().equals(Choices.get(i))) {
                        txt_selecttype_selected.setTag(Integer.toString(i + 1));
                        mPostTypeChildBean.setValue(Integer.toString(i + 1));
                    }
                    if (Integer.toString(i + 1).equals(mPostTypeChildBean.getValue())) {
                        txt_selecttype_selected.setText(Choices.get(i));
                        break;
                    }
                }
            } else if (mPostTypeChildBean.getType().equals("select")) {
                if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                    String title = "";
                    for (int i = 0; i < mPostTypeChildBean.getRules().getChoices().size(); i++) {
                        String[] titles = mPostTypeChildBean.getValue().trim().split("\\.");
                        String equText = "";
                        for (int j = 0; j < titles.length; j++) {
                            if (j == 0) {
                                equText = titles[j];
                            } else {
                                equText = equText + "." + titles[j];
                            }
                            // A matching choice must contain "=" so that index 1 exists after the
                            // split.
                            if (mPostTypeChildBean.getRules().getChoices().get(i).split("=")[0].equals(equText)) {
                                title = title + mPostTypeChildBean.getRules().getChoices().get(i).split("=")[1];
                            }
                        }
                    }
                    txt_selecttype_selected.setText(title);
                    // The tag keeps the raw dotted code, while valueName gets the built label.
                    txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
                    mPostTypeChildBean.setValue(mPostTypeChildBean.getValue());
                    mPostTypeChildBean.setValueName(title);
                }
            } else if (mPostTypeChildBean.getType().equals("calendar")) {
                txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
                mPostTypeChildBean.setValue(mPostTypeChildBean.getValue());
                mPostTypeChildBean.setValueName(mPostTypeChildBean.getValue());
            }
            // The type is read again at click time, so each click dispatches on the bean's current
            // type.
            txt_selecttype_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> Choices;
                    switch (mPostTypeChildBean.getType()) {
                        case "radio":
                            // Rebuilds the choice list on each click, with ids "1" to "n" matching
                            // the 1-based indexes stored in value.
                            Choices = mPostTypeChildBean.getRules().getChoices();
                            List<FcItem> arelist = new ArrayList<FcItem>();
                            for (int i = 0; i < Choices.size(); i++) {
                                FcItem fcItem = new FcItem();
                                fcItem.setId(Integer.toString(i + 1));
                                if (mPostTypeChildBean.getValue() != null && mPostTypeChildBean.getValue().equals(Choices.get(i))) {
                                    txt_selecttype_selected.setTag(Integer.toString(i + 1));
                                    mPostTypeChildBean.setValue(Integer.toString(i + 1));
                                }
                                fcItem.setName(Choices.get(i));
                                arelist.add(fcItem);
                            }
                            // ShowPop sets the view clickable again on its first line, so the view
                            // is not clickable only until that call.
                            txt_selecttype_selected.setClickable(false);
                            // Passing false leaves typeid untouched; confirming stores the chosen
                            // index as value and the label as valueName.
                            ShowPop(mPostTypeChildBean, arelist, "选择数据", txt_selecttype_selected, false);
                            // This runs right after the dialog is shown, before the user picks
                            // anything, so it shows the label of the stored index and keeps it as
                            // the name.
                            if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                                for (FcItem item : arelist) {
                                    if (item.getId().equals(mPostTypeChildBean.getValue())) {
                                        txt_selecttype_selected.setText(item.getName());
                                        mPostTypeChildBean.setValueName(item.getName());
                                    }
                                }
                            }
                            break;
                        case "select":
                            // Opens the tree chooser with the raw "key=label" choices and the
                            // field title. The choices list must be Serializable to go into the
                            // Intent.
                            Intent mIntent = new Intent(mContext, PostTreeSelectActivity.class);
                            mIntent.putExtra("DATA", (Serializable) mPostTypeChildBean.getRules().getChoices());
                            mIntent.putExtra("NAME", mPostTypeChildBean.getTitle());
                            mContext.startActivity(mIntent);
                            ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
                            // Each click adds another subscriber to this event. The result must
                            // have three "="-separated parts: code, label and field title. Only
                            // rows whose title equals the third part apply it, so
                            // "1.2=Apple=Category" sets value "1.2" and name "Apple" on the row
                            // titled "Category". Rows with the same title all take the result.
                            mRxManager.on("POST_SELECT_TREE_TYPE_CALL", new Action1<String>() {
                                @Override
                                public void call(final String result) {
                                    String[] mResult = result.split("=");
                                    if (mResult[2].equals(mPostTypeChildBean.getTitle())) {
                                        mPostTypeChildBean.setValue(mResult.length > 0 ? mResult[0] : "");
                                        mPostTypeChildBean.setValueName(mResult.length > 1 ? mResult[1] : "");
                                        txt_selecttype_selected.setText(mResult.length > 1 ? mResult[1] : "");
                                    }
                                }
                            });
                            break;
                        case "calendar":
                            // The tag keeps the prior date. pickDate re-enables the view and reads
                            // its current text as the starting date.
                            txt_selecttype_selected.setTag(mPostTypeChildBean.getValue());
                            txt_selecttype_selected.setClickable(false);
                            pickDate(mPostTypeChildBean, txt_selecttype_selected);
                            break;
                    }
                }
            });
        }
    }

    //处理多选
    void disposeMultiSelect(final BaseViewHolder mHolder, final PostTypeChildBean mPostTypeChildBean) {
        // Fills the checkbox row: a three-column grid of choices handled by
        // PostMultiSelectAdapter, plus a select-all box whose checked state and background are
        // kept in step with the children.
        if (mPostTypeChildBean != null) {
            TextView txt_multiselect_designation = mHolder.getView(R.id.txt_multiselect_designation);
            CheckBox ckb_multiselect = mHolder.getView(R.id.ckb_multiselect);
            RecyclerView rcv_multiselect = mHolder.getView(R.id.rcv_multiselect);
            TextView txt_multiselect_hint = mHolder.getView(R.id.txt_multiselect_hint);
            txt_multiselect_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);
            // Unchecked background from resources; the checked one is a left-to-right gradient
            // built from BaseUtil's start and end colours.
            Drawable mDefaultDrawable = mContext.getResources().getDrawable(R.drawable.round_shape_line);
            Drawable mSelectedDrawable = BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12);
            txt_multiselect_designation.setText(mPostTypeChildBean.getTitle());
            // Without rules, no grid adapter or listeners are set, and the row shows only its
            // title and marker.
            if (mPostTypeChildBean.getRules() != null) {
                final PostMultiSelectAdapter mPostMultiSelectAdapter = new PostMultiSelectAdapter(mContext, R.layout.item_post_type_multiselect_child, mPostTypeChildBean);
                rcv_multiselect.setItemAnimator(new DefaultItemAnimator());
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
                rcv_multiselect.setLayoutManager(mGridLayoutManager);
                rcv_multiselect.setAdapter(mPostMultiSelectAdapter);
                if (mPostTypeChildBean.getRules() != null && mPostTypeChildBean.getRules().getChoices() != null && mPostTypeChildBean.getRules().getChoices().size() > 0) {
                    // The select-all box is checked when the bean's value list has as many entries
                    // as there are choices: 3 of 3 chosen checks it, 2 of 3 does not. With no
                    // choices its state is not touched here.
                    ckb_multiselect.setChecked(mPostTypeChildBean.getmValueList() != null && mPostTypeChildBean.getmValueList().size() == mPostTypeChildBean.getRules().getChoices().size() ? true : false);
                }
                ckb_multiselect.setBackgroundDrawable(ckb_multiselect.isChecked() ? mSelectedDrawable : mDefaultDrawable);
                // CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state here. The grid gets 0 when the box has just become checked
                // and 1 when it has just been cleared.
                ckb_multiselect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPostMultiSelectAdapter.setIschecked(ckb_multiselect.isChecked() ? 0 : 1);
                        ckb_multiselect.setBackgroundDrawable(ckb_multiselect.isChecked() ? mSelectedDrawable : mDefaultDrawable);
                    }
                });
                // Unchecking any child clears the select-all box and its background. Checking a
                // child never re-checks it here. setChecked does not fire the click listener
                // above, so this does not loop back into the grid.
                mPostMultiSelectAdapter.setmItemCheckedChangedListener(new PostMultiSelectAdapter.ItemCheckedChangedListener() {
                    @Override
                    public void onItemCheckedChanged(boolean isChecked) {
                        if (!isChecked && ckb_multiselect.isChecked()) {
                            ckb_multiselect.setChecked(isChecked);
                            ckb_multiselect.setBackgroundDrawable(mDefaultDrawable);
                        }
                    }
                });
            }
        }
    }

    /**
     * 选择图片
     */
    void disposeImageSelect(BaseViewHolder mHolder, PostTypeChildBean mPostTypeChildBean) {
        // Fills the image row: shows the stored image or a placeholder, asks the host for a photo
        // through an event when empty, shows it full screen when set, and lets the delete control
        // clear it.
        if (mPostTypeChildBean != null) {
            TextView txt_img_designation = mHolder.getView(R.id.txt_img_designation);
            final LinearLayout lin_delete = mHolder.getView(R.id.lin_delete);
            TextView txt_img_hint = mHolder.getView(R.id.txt_img_hint);
            txt_img_hint.setVisibility("1".equals(mPostTypeChildBean.getRequired()) ? View.VISIBLE : View.INVISIBLE);
            txt_img_designation.setText(mPostTypeChildBean.getTitle());
            final ImageView img_pic = mHolder.getView(R.id.img_pic);
            // A non-empty value is passed to ImageLoaderUtils as the image location; an empty one
            // shows the pick-image placeholder.
            if (!TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                ImageLoaderUtils.display(mContext, img_pic, mPostTypeChildBean.getValue());
            } else {
                img_pic.setImageResource(R.mipmap.icon_choose_image);
            }
            // The delete control appears only while the field has a value.
            lin_delete.setVisibility(TextUtils.isEmpty(mPostTypeChildBean.getValue()) ? View.GONE : View.VISIBLE);
            // Request payload for the photo picker. Max height and width become 0 when absent or
            // not a number.
            final SelectPhoto mSelectPhoto = new SelectPhoto();
            try {
                mSelectPhoto.setMaxheight(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxheight()) ?
                        Integer.parseInt(mPostTypeChildBean.getRules().getMaxheight()) : 0);
            } catch (NumberFormatException e) {
                mSelectPhoto.setMaxheight(0);
            }
            try {
                mSelectPhoto.setMaxwidth(mPostTypeChildBean.getRules() != null && !TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxwidth()) ?
                        Integer.parseInt(mPostTypeChildBean.getRules().getMaxwidth()) : 0);
            } catch (NumberFormatException e) {
                mSelectPhoto.setMaxwidth(0);
            }
            // Every request from this adapter carries REQUEST_CODE.
            mSelectPhoto.setRequestCode(REQUEST_CODE);
            img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field posts a pick request stamped with this row's position. A
                    // filled field opens the pager on its single image at index 0.
                    if (TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                        mSelectPhoto.setPostion(mHolder.getAdapterPosition());
                        mRxManager.post("POST_SELECT_SINGLE_PHOTO", mSelectPhoto);
                    } else {
                        List<String> imgUrls = new ArrayList<>();
                        imgUrls.add(mPostTypeChildBean.getValue());
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgUrls, 0);
                    }
                }
            });
            // Deleting clears the value to "" and restores the placeholder locally, with no event
            // posted.
            lin_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPostTypeChildBean.setValue("");
                    img_pic.setImageResource(R.mipmap.icon_choose_image);
                    lin_delete.setVisibility(View.GONE);
                }
            });
            mRxManager.on("POST_SELECT_SINGLE_PHOTO_CALLBACK", new Action1<SelectPhoto>() {
                @Override
                public void call(final SelectPhoto mSelectPhoto) {
                    // The photo event is broadcast to every bound image row, so only the row whose
                    // adapter position equals the position stamped on the request applies the URL.
                    // Each bind adds another subscriber; those of earlier binds hold another bean.
                    if (mHolder.getAdapterPosition() == mSelectPhoto.getPostion() && getData().get(mSelectPhoto.getPostion()) == mPostTypeChildBean) {
                        // An empty URL in the callback hides the delete control again.
                        lin_delete.setVisibility(TextUtils.isEmpty(mSelectPhoto.getUrl()) ? View.GONE : View.VISIBLE);
                        mPostTypeChildBean.setValue(mSelectPhoto.getUrl());
                        ImageLoaderUtils.display(mContext, img_pic, mSelectPhoto.getUrl());
                    }
                }
            });
        }
    }

    /**
     * 展示popup
     */
    void ShowPop(final PostTypeChildBean mPostTypeChildBean, List<FcItem> list, String title, TextView tv, boolean istypeid) {
        // Shows a bottom dialog with a wheel of the given labels. Confirm copies the wheel's
        // current label and id into tv, its tag and the bean. Cancel or an outside touch leaves
        // them unchanged. The list must be non-empty, since the first entry is read as the
        // starting choice.
        tv.setClickable(true);
        final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop, null);
        // Dialog content is as wide as the screen measured in convert.
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(mWindowWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Pins the dialog to the bottom-left edge; the attributes take effect through
        // onWindowAttributesChanged.
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mDialog.onWindowAttributesChanged(lp);
        mDialog.addContentView(mView, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        GradientDrawable mCancelDrawable = new GradientDrawable();
        mCancelDrawable.setCornerRadius(10);
        mCancelDrawable.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        GradientDrawable mOKDrawable = new GradientDrawable();
        mOKDrawable.setCornerRadius(10);
        mOKDrawable.setColor(BaseUtil.getEndColor_int());
        mView.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);
        mView.findViewById(R.id.sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the shared fields at click time, so it applies the last scrolled
                        // choice or, with no scroll, the first entry.
                        tv.setText(selectVlue);
                        tv.setTag(tagid);
                        if (istypeid) {
                            // tagid must be numeric here. The ids built by disposeSelect are "1"
                            // to "n", so they parse.
                            typeid = Integer.parseInt(tagid);
                        }
                        mPostTypeChildBean.setValue(tagid);
                        mPostTypeChildBean.setValueName(selectVlue);
                        mDialog.dismiss();
                    }
                });
        ((TextView) mView.findViewById(R.id.poptitle)).setText(title);
        // Labels go into an array for the wheel, and ids into a parallel list for lookup by wheel
        // index.
        String[] str = new String[list.size()];
        names = new ArrayList<String>();
        ids = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
            ids.add(list.get(i).getId());
        }
        names.toArray(str);
        // Starts at the first entry, so confirming without scrolling picks it instead of the
        // stored choice.
        selectVlue = names.get(0);
        tagid = ids.get(0);
        NumberPicker numberPicker = (NumberPicker) mView.findViewById(R.id.np);
        numberPicker.setDisplayedValues(str);
        // The wheel runs from 0 to n−1, so its value is directly an index into names and ids;
        // three choices give 0 to 2.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(str.length - 1);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                // Every scroll overwrites the shared choice, so only one ShowPop dialog's choice
                // is kept at a time.
                selectVlue = names.get(newVlue);
                tagid = ids.get(newVlue);
            }
        });
    }

    /**
     * Shows a bottom dialog with year, month and day wheels starting from tv's text or today.
     * Confirm writes "year-month-day" into tv, value and valueName; cancel changes nothing. The
     * picked parts live in pickYear, pickMounth and pickDay until confirm.
     */
    void pickDate(final PostTypeChildBean mPostTypeChildBean, final TextView tv) {
        tv.setClickable(true);
        final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
        View view;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取服务
        view = inflater.inflate(R.layout.layout_date_pop, null);// 得到加载view
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(mWindowWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mDialog.onWindowAttributesChanged(lp);
        mDialog.addContentView(view, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        final GradientDrawable cancelGd = new GradientDrawable();
        cancelGd.setCornerRadius(10);
        cancelGd.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        view.findViewById(R.id.cancel).setBackgroundDrawable(cancelGd);
        final GradientDrawable okGd = new GradientDrawable();
        okGd.setCornerRadius(10);
        okGd.setColor(BaseUtil.getEndColor_int());
        view.findViewById(R.id.sure).setBackgroundDrawable(okGd);
        view.findViewById(R.id.sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Parts start two-digit from the text or the yyyy-MM-dd format, but wheel
                        // changes store plain integers, so month 3 picked on the wheel becomes
                        // "3", not "03".
                        tv.setText(pickYear + "-" + pickMounth + "-" + pickDay);
                        mPostTypeChildBean.setValue(pickYear + "-" + pickMounth + "-" + pickDay);
                        mPostTypeChildBean.setValueName(pickYear + "-" + pickMounth + "-" + pickDay);
                        mDialog.dismiss();
                    }
                });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView tt = (TextView) view.findViewById(R.id.poptitle);// 设置头
        tt.setText("选择日期");
        // Today's date in yyyy-MM-dd; its year anchors the year range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        String maxyear = date.split("-")[0];

        pickYear = maxyear;
        // Empty text starts at today. Otherwise the text must split on "-" into at least three
        // numeric parts, because they are parsed below.
        if (tv.getText() == null || tv.getText().toString().trim().length() == 0) {
            pickYear = date.split("-")[0];
            pickMounth = date.split("-")[1];
            pickDay = date.split("-")[2];
        } else {
            String ndate = tv.getText().toString();
            pickYear = ndate.split("-")[0];
            pickMounth = ndate.split("-")[1];
            pickDay = ndate.split("-")[2];
        }
        final NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.np1);
        final NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.np2);
        final NumberPicker dayPicker = (NumberPicker) view.findViewById(R.id.np3);
        // The fourth wheel in this layout is hidden, so only year, month and day show.
        view.findViewById(R.id.np4).setVisibility(View.GONE);
        // Years run from 100 before the current year to 10 after it.
        yearPicker.setMinValue(Integer.parseInt(maxyear) - 100);
        yearPicker.setMaxValue(Integer.parseInt(maxyear) + 10);
        yearPicker.setValue(Integer.parseInt(pickYear));
        // A year change matters only in February: the day maximum becomes 29 for years divisible
        // by 4 (years divisible by 100 included) and 28 otherwise. The day is re-read after the
        // wheel clamps it.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                pickYear = Integer.toString(newVlue);
                if (monthPicker.getValue() == 2) {
                    if (yearPicker.getValue() % 4 == 0) {
                        dayPicker.setMaxValue(29);
                    } else {
                        dayPicker.setMaxValue(28);
                    }
                    pickDay = Integer.toString(dayPicker.getValue());
                }

            }
        });
        // Month wheel from 1 to 12, started at the parsed month.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Integer.parseInt(pickMounth));
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                pickMounth = Integer.toString(newVlue);
                // When the month changes, the day maximum shrinks to 28, 29, 30 or 31. The picker
                // clamps the current day, and pickDay takes the clamped day.
                if (newVlue == 2) {
                    if (yearPicker.getValue() % 4 == 0) {
                        dayPicker.setMaxValue(29);
                    } else {
                        dayPicker.setMaxValue(28);
                    }
                } else if (newVlue == 4 || newVlue == 6 || newVlue == 9 || newVlue == 11) {

                    dayPicker.setMaxValue(30);

                } else {
                    dayPicker.setMaxValue(31);
                }
                pickDay = Integer.toString(dayPicker.getValue());
            }
        });
        // The day maximum starts at 31 whatever the starting month; only the month and year
        // listeners narrow it.
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(Integer.parseInt(pickDay));
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                // Stores the raw integer, so the day loses any leading zero once scrolled.
                pickDay = Integer.toString(newVlue);
            }
        });
    }

    /**
     * Id and label of one radio choice. The id is the 1-based index as a string, matching what a
     * radio bean stores as its value.
     */
    class FcItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Payload passed both ways on the photo events: postion ties a reply to a row, maxwidth and
     * maxheight carry the field's limits, and url is read from the callback to fill the field.
     */
    public class SelectPhoto {
        private int postion;
        private int maxwidth;
        private int maxheight;
        private int requestCode;
        private String url;

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public int getMaxwidth() {
            return maxwidth;
        }

        public void setMaxwidth(int maxwidth) {
            this.maxwidth = maxwidth;
        }

        public int getMaxheight() {
            return maxheight;
        }

        public void setMaxheight(int maxheight) {
            this.maxheight = maxheight;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static final int REQUEST_CODE_TREE = 0x002;//树形结构
    /**
     * Request code stamped on every photo request from disposeImageSelect.
     */
    public static final int REQUEST_CODE = 0x001;


}
